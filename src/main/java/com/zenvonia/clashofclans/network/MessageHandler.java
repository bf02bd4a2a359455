/*
 * Routes each server reply to a handler chosen by its event code. A handler parses the message
 * bytes (data from offset 0 for length bytes) with the matching PARSER and reads a result code. On
 * success it updates the game, its screens or the stored settings; on known failure codes it
 * raises a DialogManager error or a screen hint. MessageHandler holds shared state: the game,
 * which setGame must supply before most handlers run, and the download list that
 * handleVersionCheck fills and handleDownloadComplete reads. Two retry counters cap the version
 * and village-load resends at five each until a success resets them. A failed parse is printed,
 * and in some handlers it also triggers a resend or an error dialog.
 */
package com.zenvonia.clashofclans.network;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ad.AdManager;
import com.zenvonia.clashofclans.dialog.ConnectionError;
import com.zenvonia.clashofclans.dialog.MapLoader;
import com.zenvonia.clashofclans.battle.GameMenu;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.OverlayLayer;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.model.clan.role.ClanRole;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.battle.History;
import com.zenvonia.clashofclans.protocol.Ack242;
import com.zenvonia.clashofclans.protocol.Ack244;
import com.zenvonia.clashofclans.protocol.Ack245;
import com.zenvonia.clashofclans.protocol.BattleResult;
import com.zenvonia.clashofclans.protocol.BuildResponse;
import com.zenvonia.clashofclans.protocol.BuildingEntry;
import com.zenvonia.clashofclans.protocol.BuildingsSyncResponse;
import com.zenvonia.clashofclans.protocol.ClanCreateResponse;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.protocol.ClanEntryInfo;
import com.zenvonia.clashofclans.protocol.ClanLeaveResponse;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.protocol.ClanMemberListResponse;
import com.zenvonia.clashofclans.protocol.ClanMemberSyncResponse;
import com.zenvonia.clashofclans.protocol.ClanStateResponse;
import com.zenvonia.clashofclans.protocol.CoinUpdate;
import com.zenvonia.clashofclans.protocol.CommunityList;
import com.zenvonia.clashofclans.protocol.DataCheckResponse;
import com.zenvonia.clashofclans.protocol.DownloadEntry;
import com.zenvonia.clashofclans.protocol.ErrorResponse;
import com.zenvonia.clashofclans.protocol.EventResponse;
import com.zenvonia.clashofclans.protocol.FlagResponse;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.clashofclans.protocol.FriendListResponse;
import com.zenvonia.clashofclans.protocol.GemUpdate;
import com.zenvonia.clashofclans.protocol.ItemResponse;
import com.zenvonia.clashofclans.protocol.ItemUpdateResponse;
import com.zenvonia.clashofclans.protocol.LoginResponse;
import com.zenvonia.clashofclans.protocol.LogoutResponse;
import com.zenvonia.clashofclans.protocol.MemberUpdateListResponse;
import com.zenvonia.clashofclans.protocol.NoticeAck;
import com.zenvonia.clashofclans.protocol.PlayerInfo;
import com.zenvonia.clashofclans.protocol.PurchaseResponse;
import com.zenvonia.clashofclans.protocol.Record;
import com.zenvonia.clashofclans.protocol.RefreshResponse;
import com.zenvonia.clashofclans.protocol.RenameResponse;
import com.zenvonia.clashofclans.protocol.ResourceResponse;
import com.zenvonia.clashofclans.protocol.ResultAck;
import com.zenvonia.clashofclans.protocol.ServerNotice;
import com.zenvonia.clashofclans.protocol.ShieldResponse;
import com.zenvonia.clashofclans.protocol.SignInResponse;
import com.zenvonia.clashofclans.protocol.ToggleResponse;
import com.zenvonia.clashofclans.protocol.TroopDeployResponse;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.protocol.TroopListResponse;
import com.zenvonia.clashofclans.protocol.UnitListResponse;
import com.zenvonia.clashofclans.protocol.VerifyAccountResponse;
import com.zenvonia.clashofclans.protocol.VersionResponse;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.protocol.VillageLoadResponse;
import com.zenvonia.clashofclans.protocol.VillageResponse;
import com.zenvonia.clashofclans.request.Requests;
import com.zenvonia.clashofclans.screen.LoadingScreen;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.settings.Settings;
import com.google.b.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-message state apart from the download list and the two counters, so a reply is
 * handled wholly inside the one handler that dispatchMessage picks.
 */
public class MessageHandler {
    /**
     * Supplied by setGame, not the constructor; until then it is null and any handler that touches
     * it fails, mostly inside its own try block, where the failure is only printed.
     */
    private ClashGame game;
    /**
     * Counts village-load resends since the last reset; handleLoadVillage sets it back to 0 on
     * result codes 0 and 111, and resendLoadVillageRequest stops sending once it reaches 5.
     */
    private int villageLoadRetries;
    /**
     * Counts version resends; handleDownloadComplete resets it to 0 after it finishes without
     * throwing, and resendVersionRequest stops once it reaches 5.
     */
    private int versionRetries;
    /**
     * The DialogManager passed to the constructor; some handlers use it and others call
     * DialogManager.getInstance(), so both must be kept in mind when changing how errors surface.
     */
    private DialogManager dialogs;
    /**
     * Files the server reported in its last successful version reply. handleVersionCheck clears
     * and refills it, handleDownloadComplete hands this same list object on to the loading screen,
     * and no copy is made here.
     */
    private List<DownloadEntry> pendingDownloads;

    /**
     * Starts both retry counters at zero so the first failure of each kind still has five resends
     * available.
     */
    public MessageHandler(DialogManager dialog) {
        villageLoadRetries = 0;
        versionRetries = 0;
        pendingDownloads = new ArrayList<DownloadEntry>();
        dialogs = dialog;
    }

    /**
     * Must run before the first dispatchMessage call whose handler reads the game, since the
     * constructor leaves the field unset.
     */
    public void setGame(ClashGame game) {
        this.game = game;
    }

    /**
     * A plain switch on eventCode; codes not listed reach the empty default and are dropped
     * without a parse or a log. payload is forwarded only for 0x70, 0xE0, 0xE2 and 0xFC, where it
     * selects an item, list or side. For example, eventCode 0xE0 with payload 3 calls
     * handleItemUpdate(3, message), which shows or closes item 3.
     */
    public void dispatchMessage(int eventCode, int payload, Message message) {
        switch (eventCode) {
            case 0x02:
                this.handleSignIn(message);
                break;
            case 0x04:
                this.handleServerNotice(message);
                break;
            case 0x06:
                this.handleLogin(message);
                break;
            case 0x0C:
                this.handleRename(message);
                break;
            case 0x0E:
                this.handleLogout(message);
                break;
            case 0x10:
                // Event code 0x10 is accepted here but has no effect, because its handler body is
                // empty.
                this.onEmptyMessageTwo(message);
                break;
            case 0x16:
                // Event code 0x16 goes to a public no-op, so the message is consumed with nothing
                // parsed.
                this.onEmptyMessage(message);
                break;
            case 0x18:
                this.handleVersionCheck(message);
                break;
            case 0x1A:
                this.handleDownloadComplete(message);
                break;
            case 0x66:
                this.handleLoadVillage(message);
                break;
            case 0x6A:
                this.handleErrorResponse(message);
                break;
            case 0x70:
                // The argument order here is (message, payload), the reverse of the other three
                // handlers that take payload.
                this.handleBattleResult(message, payload);
                break;
            case 0x72:
                this.handleSearchResult(message);
                break;
            case 0x74:
                this.handleTroopDeploy(message);
                break;
            case 0x7A:
                this.handleShieldError(message);
                break;
            case 0x7C:
                this.handleBuildError(message);
                break;
            case 0x7E:
                this.handleVillageError(message);
                break;
            case 0x84:
                this.handleBuildingsSync(message);
                break;
            case 0x90:
                this.handleGemUpdate(message);
                break;
            case 0xCA:
                this.handleClanCreate(message);
                break;
            case 0xCC:
                this.handleToggleResponse(message);
                break;
            case 0xCE:
                this.handleEventStart(message);
                break;
            case 0xD4:
                this.handleUnitTraining(message);
                break;
            case 0xD6:
                this.handleBuildingResult(message);
                break;
            case 0xDE:
                this.handleFriendList(message);
                break;
            case 0xE0:
                this.handleItemUpdate(payload, message);
                break;
            case 0xE2:
                this.handleTroopList(payload, message);
                break;
            case 0xE4:
                this.handleCoinUpdate(message);
                break;
            case 0xE8:
                this.handleRefresh(message);
                break;
            case 0xEA:
                this.handleResultAck(message);
                break;
            case 0xEC:
                this.handleResourceUpdate(message);
                break;
            case 0xEE:
                this.handleFlagChange(message);
                break;
            case 0xF2:
                this.handleAck242(message);
                break;
            case 0xF4:
                this.handleAck244(message);
                break;
            case 0xF5:
                this.handleAck245(message);
                break;
            case 0xFC:
                this.handleClanMembers(payload, message);
                break;
            case 0xFE:
                this.handleNoticeAck(message);
                break;
            case 0x106:
                this.handleVerifyData(message);
                break;
            case 0x108:
                this.handleVerifyAccount(message);
                break;
            case 0x12E:
                this.handleClanMemberList(message);
                break;
            case 0x192:
                this.handlePurchase(message);
                break;
            case 0x3E8:
                this.handleSignInElsewhere(message);
                break;
            case 0x3E9:
                this.handleCommunityList(message);
                break;
            case 0x3EA:
                this.handleFriendUpdate(message);
                break;
            case 0x3EB:
                this.handleUnitList(message);
                break;
            case 0x3EC:
                this.handleEvent(message);
                break;
            case 0x3ED:
                this.handleDetails(message);
                break;
            case 0x3EE:
                this.handleCancelReturn(message);
                break;
            case 0x3EF:
                this.handleReconnect(message);
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing with the message; dispatchMessage routes code 0x16 here, which makes that code
     * a silent acknowledgement.
     */
    public void onEmptyMessage(Message message) {
    }

    /**
     * Applies a sign-in reply. Code 0 marks the player signed in, copies the server's vibration
     * and notification choices into Settings, and reconciles the stored credentials. Codes 100 and
     * 101 wipe the local account. Code 6 reports maintenance, and any other code reports a server
     * error.
     */
    private void handleSignIn(Message message) {
        SignInResponse response;
        int code;
        boolean vibration;
        boolean notification;

        try {
            LoginPrefs prefs = LoginPrefs.getInstance();
            // A parse failure jumps to the catch blocks, which only print, so no login flag or
            // setting changes in that case.
            response = SignInResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            // Login flags are set before the settings and credential copy, so they stay true even
            // if a later step throws.
            if (code == 0) {
                prefs.setLoggedIn(true);
                prefs.setAutoLogin(true);
                vibration = response.isVibrationOn();
                notification = response.isNotificationsOn();
                Settings settings = Settings.getInstance();
                settings.setVibrationOn(vibration);
                settings.setNotificationsOn(notification);
                // The copy direction depends on where the user is already stored: when the
                // preferences hold it, their id and token go to the sd card; otherwise copyToPrefs
                // is called instead.
                if (game.isUserInPrefs()) {
                    game.copyToSdcard(prefs.getUserId(), prefs.getToken());
                    com.badlogic.gdx.h.a.a("woem", "copy user information from preference to sdcard");
                } else {
                    game.copyToPrefs(prefs.getUserId(), prefs.getToken());
                    com.badlogic.gdx.h.a.a("woem", "copy user information from sdcard to preference");
                }
                com.badlogic.gdx.h.a.a("woem", "sign in success!");
            } else if (code == 100 || code == 101) {
                DialogManager dialog = DialogManager.getInstance();
                prefs.setLoggedIn(false);
                prefs.setAutoLogin(false);
                game.setCurrentHero(null);
                game.setVillageLoaded(false);
                game.refreshLayout();
                // Deletes the stored user from whichever store isUserInPrefs reports, the same
                // test the success branch uses to pick its copy direction.
                if (game.isUserInPrefs()) {
                    game.clearPrefsUser();
                    com.badlogic.gdx.h.a.a("woem", "delete user information from preference");
                } else {
                    game.clearSdcardUser();
                    com.badlogic.gdx.h.a.a("woem", "delete user information from sdcard");
                }
                // On platforms other than Android the user files are also cleared, in addition to
                // the store just emptied.
                if (!ClashGame.isAndroid()) {
                    game.clearUserFiles();
                }
                // This error goes through getInstance(), while the maintenance and generic
                // branches below use the injected dialogs field.
                dialog.showError(ConnectionError.SIGN_IN_FAILED, false);
                com.badlogic.gdx.h.a.a("woem", "=============================================sign in not found");
            } else if (code == 6) {
                dialogs.showError(ConnectionError.SERVER_IS_UNDER_MAINTENANCE, true);
            } else {
                dialogs.showError(ConnectionError.SERVER_ERROR, true);
                com.badlogic.gdx.h.a.a("woem", "=============================================sign in failed!");
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the version check. With no pending files it sets the loading flag and asks the
     * game to refresh the village sync directly; otherwise it gives the list to the home screen to
     * download. Either way the manager is then marked ready and the version counter reset.
     */
    private void handleDownloadComplete(Message message) {
        DialogManager dialog;
        LoadingScreen loadingScreen;
        int downloadCount;

        try {
            dialog = DialogManager.getInstance();
            // The count comes from the list handleVersionCheck last filled; if no version reply
            // has arrived yet, it is 0 and the direct sync path runs.
            downloadCount = pendingDownloads.size();
            if (downloadCount <= 0) {
                dialog.setLoading(true);
                game.refreshVillageSync();
            } else {
                dialog.setLoading(false);
                // If the home screen is not built yet, the packs are not started, yet the manager
                // is still marked ready below.
                loadingScreen = game.getScreenHub().getHomeScreen();
                if (loadingScreen != null) {
                    loadingScreen.downloadPacks(pendingDownloads);
                }
            }
            // Reached only when nothing above threw, so the retry budget is restored only after a
            // completed download or sync start.
            dialogs.setReady(true);
            versionRetries = 0;
        } catch (Exception ex) {
            // Any failure here re-requests the version check, which is how a broken download step
            // gets another try, up to five times.
            resendVersionRequest();
            ex.printStackTrace();
        }
    }

    /**
     * Sends request 0x19 while fewer than five resends have been made. Example: starting from 0,
     * calls two through five send and raise the counter to 2, 3, 4 and 5; the sixth call sends
     * nothing until handleDownloadComplete resets the counter.
     */
    public void resendVersionRequest() {
        if (versionRetries < 5) {
            DialogManager.getInstance().sendRequest(0x19, 1, Requests.versionRequest());
            versionRetries += 1;
        }
    }

    /**
     * Reads the version reply. Code 0 replaces the pending download list and enables ads. Code 5
     * asks the map loader to retry and shows the version-conflict error, code 6 shows maintenance,
     * and other codes change nothing. Unlike handleDownloadComplete, a parse failure here makes no
     * resend.
     */
    public void handleVersionCheck(Message message) {
        VersionResponse response;
        AdManager adManager;
        List<DownloadEntry> files;
        MapLoader mapLoader;
        int code;

        try {
            response = VersionResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                adManager = AdManager.getInstance();
                files = response.getFiles();
                // Cleared before refilling so files from an earlier check are not downloaded
                // twice.
                pendingDownloads.clear();

                // If getFiles returned null, size() throws after the clear, leaving the list empty
                // and ads not enabled; the generic catch only prints.
                for (int index = 0, count = files.size(); index < count; index++) {
                    pendingDownloads.add(files.get(index));
                }

                adManager.setEnabled(true);
                com.badlogic.gdx.h.a.a("woem", "check version success! need down load file count = " + files.size());
            } else if (code == 5) {
                mapLoader = game.getMapLoader();
                if (mapLoader != null) {
                    mapLoader.retry();
                }

                // The map loader is retried before the error dialog opens, and only when the game
                // has one.
                dialogs.showError(ConnectionError.VERSION_CONFICTS, false);
            } else if (code == 6) {
                dialogs.showError(ConnectionError.SERVER_IS_UNDER_MAINTENANCE, true);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the village-load reply, but only while a current screen exists; with none, the
     * message is neither parsed nor retried. Code 0 loads the village, code 111 records the
     * server's sync time, and code 3 reports a server error. A failed parse or load resends the
     * request within the five-try budget.
     */
    public void handleLoadVillage(Message message) {
        LoadingScreen loadingScreen;
        DialogManager dialog;
        int code;
        VillageData village;

        dialog = DialogManager.getInstance();
        try {
            loadingScreen = game.getCurrentScreen();
            if (loadingScreen != null) {
                // Sync info and the synced flag are reset before parsing, so they read false even
                // when parsing then fails.
                loadingScreen.setSyncInfo(false, 0L);
                loadingScreen.setSynced(false);
                VillageLoadResponse response = VillageLoadResponse.PARSER.b(message.data, 0, message.length);
                code = response.getCode();
                // The village is built from the reply and loaded before the HUD reset and
                // onVillageLoaded run, so both see the new data.
                if (code == 0) {
                    village = VillageData.from(response.getVillage());
                    game.loadVillage(village);
                    if (game.getScreenHub().getHomeHud() != null) game.getScreenHub().getHomeHud().reset(); // the HUD, once made, counts the loaded village afresh (the guide's before it)
                    dialog.clear();
                    game.onVillageLoaded();
                    // The counter is reset only after the load and callbacks succeed; if any of
                    // them throws, the catch resends with the count still raised.
                    villageLoadRetries = 0;
                    // The backup time is stored last, so it is recorded only when the whole
                    // success path has completed.
                    Settings.getInstance().setLastBackupTime(response.getBackupTime());
                } else if (code == 111) {
                    // Code 111 leaves the village unloaded, passes the reply's sync time to the
                    // screen with the flag set to true, and clears the retry count.
                    loadingScreen.setSyncInfo(true, response.getSyncTime());
                    villageLoadRetries = 0;
                    com.badlogic.gdx.h.a.a("woem", "load village failed!");
                } else if (code == 3) {
                    dialog.showError(ConnectionError.SERVER_ERROR, true);
                }
            }
        } catch (l ex) {
            // A parse or load failure asks for the village again; resendLoadVillageRequest caps
            // this at five tries.
            resendLoadVillageRequest();
            ex.printStackTrace();
        } catch (Exception e) {
            resendLoadVillageRequest();
            e.printStackTrace();
        }

    }

    /**
     * Sends request 0x65 while fewer than five resends are counted; handleCancelReturn also calls
     * it, so those calls use the same budget.
     */
    public void resendLoadVillageRequest() {
        if (villageLoadRetries < 5) {
            DialogManager.getInstance().sendRequest(0x65, 1, Requests.loadVillageRequest());
            villageLoadRetries += 1;
        }
    }

    /**
     * Code 0x10 lands here and the message is ignored.
     */
    private void onEmptyMessageTwo(Message message) {
    }

    /**
     * The notice is parsed and discarded, so the only effect this handler can have is printing a
     * parse failure.
     */
    private void handleServerNotice(Message message) {

        try {
            ServerNotice notice = ServerNotice.PARSER.b(message.data, 0, message.length);
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes a login. Code 0, together with game.checkUser(userId, username), stores the login,
     * initialises the home village and starts the guide. A failed checkUser or an unknown code
     * shows the login error, while code 3 reports a server error. A parse failure also shows the
     * login error.
     */
    private void handleLogin(Message message) {
        DialogManager dialog;
        int code;

        dialog = DialogManager.getInstance();
        try {
            ScreenHub screenHub;
            VillageController village;
            OverlayLayer skin;
            OverlayStage stage;

            // The screen parts are read before parsing; the overlay and stage are null-checked,
            // but the battle layer is used without a check on both the success and refusal paths.
            screenHub = game.getScreenHub();
            village = screenHub.getBattleLayer();
            skin = screenHub.getOverlayLayer();
            stage = screenHub.getUserInterface();
            LoginResponse response = LoginResponse.PARSER.b(message.data, 0, message.length);
            long userId = response.getUserId();
            long time = response.getTimestamp();
            // The hero code in the reply is turned into a HeroType before the code check, so it is
            // ready for initVillage.
            HeroType hero = HeroType.fromCode(response.getHeroType());
            String username = response.getName();
            String token = response.getToken();
            code = response.getCode();
            if (code == 0) {
                if (game.checkUser(userId, username)) {
                    LoginPrefs prefs = LoginPrefs.getInstance();
                    prefs.setAutoLogin(true);
                    prefs.setUserId(userId);
                    prefs.setToken(username);
                    // initVillage runs before the overlay is pointed at getMainVillage(), so the
                    // overlay gets the village in its initialised state.
                    GameController home = game.getHomeVillage();
                    home.initVillage(userId, token, time, hero);
                    if (skin != null) {
                        skin.setVillage(home.getMainVillage());
                        skin.refresh();
                    }
                    if (stage != null) {
                        stage.registerListeners();
                    }
                    // The guide starts, then the server timestamp from the reply is checked, then
                    // the hero name step is completed on the battle layer.
                    game.getGuideManager().start();
                    game.checkServerTime(time);
                    village.completeHeroName();
                } else {
                    dialog.showLoginError(true);
                }
            } else if (code == 3) {
                dialog.showError(ConnectionError.SERVER_ERROR, true);
            } else {
                dialog.showLoginError(true);
                village.showWarning(com.zenvonia.clashofclans.assets.LocalizedStrings.nameInvalidWarning); // the name refused (107: another player has it): the name popup stays for another
            }
        } catch (l ex) {
            dialog.showLoginError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.showLoginError(true);
            e.printStackTrace();
        }

    }

    /**
     * Handles the reply to a clan creation. On code 0 it announces the clan, makes the player its
     * Leader and shows the joined clan. Codes 218, 2 and 10 show a data-inconsistency error and
     * code 3 a server error. A parse failure shows the clan error only, with no refund.
     */
    public void handleClanCreate(Message message) {
        DialogManager dialog;
        VillageController village;
        int code;

        dialog = DialogManager.getInstance();
        try {
            village = game.getScreenHub().getBattleLayer();
            ClanCreateResponse response = ClanCreateResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                String clanName = response.getClanName();
                int level = response.getClanLevel();
                final long clanId = response.getClanId();
                // The clan chat message is sent and the role set before the battle layer shows the
                // clan, so the view opens with the player already Leader.
                game.sendClanChatMessage(clanId, clanName, level);
                game.setClanRole(ClanRole.Leader);
                village.onClanJoined(clanName, level, clanId);
                dialog.clear();
            } else if (code == 218 || code == 2) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else if (code == 10) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else if (code == 3) {
                dialog.showError(ConnectionError.SERVER_ERROR, true);
            } else { // refused (a name another clan has): the cost createClan took is the game's again
                // The cost is read back from the main village's getClanCreateCost, so the amount
                // returned matches what that method reports now.
                com.zenvonia.clashofclans.game.cost.BattleInfo cost = game.getHomeVillage().getMainVillage().getClanCreateCost();
                game.getHomeVillage().getMainVillage().addResource(cost.getResourceType(), cost.getAmount());
                dialog.showClanError(true);
                village.showHelp();
            }
        } catch (l ex) {
            dialog.showClanError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.showClanError(true);
            e.printStackTrace();
        }
    }

    /**
     * Handles a toggle reply. The friend error flag is raised on every reply, before parsing, and
     * code 0 then closes the battle-layer dialog. A parse failure additionally raises the clan
     * error.
     */
    public void handleToggleResponse(Message message) {
        DialogManager dialog;
        VillageController village;
        int code;

        dialog = DialogManager.getInstance();
        dialog.showFriendError(true);
        try {
            ToggleResponse response = ToggleResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                village = game.getScreenHub().getBattleLayer();
                village.closeDialog();
            }
        } catch (l ex) {
            dialog.showClanError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.showClanError(true);
            e.printStackTrace();
        }
    }

    /**
     * Handles a clan-leave reply. Code 0 clears the game's clan info, resets and closes the
     * dialog, and clears the manager; any other code shows the leave error and the donate view.
     */
    public void handleEventStart(Message message) {
        DialogManager dialog;
        VillageController village;
        int code;

        dialog = DialogManager.getInstance();
        try {
            village = game.getScreenHub().getBattleLayer();
            ClanLeaveResponse response = ClanLeaveResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                game.clearClanInfo();
                village.resetAndCloseDialog();
                dialog.clear();
            } else {
                dialog.showLeaveClanError(true);
                village.showDonate();
            }
        } catch (l ex) {
            dialog.showLeaveClanError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.showLeaveClanError(true);
            e.printStackTrace();
        }
    }

    /**
     * Parses an item reply whose code 0 clears clan info and shows the recruit view. Codes 202 and
     * 4 pick the rally and merge views, and any other failure picks the item-error view. Every
     * failure, including a parse error, raises the building error.
     */
    public void handleBuildingResult(Message message) {
        DialogManager dialog;
        VillageController village;
        int code;

        dialog = DialogManager.getInstance();
        try {
            village = game.getScreenHub().getBattleLayer();
            ItemResponse response = ItemResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                game.clearClanInfo();
                village.showRecruit();
                dialog.clear();
            } else if (code == 202) {
                dialog.showBuildingError(true);
                village.showRally();
            } else if (code == 4) {
                dialog.showBuildingError(true);
                village.showMerge();
            } else {
                dialog.showBuildingError(true);
                village.showItemError();
            }
        } catch (l ex) {
            dialog.showBuildingError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.showBuildingError(true);
            e.printStackTrace();
        }
    }

    /**
     * Parses a clan-state reply. Code 0 sends the clan's id, name and level to the clan chat,
     * shows the warning and clears the manager. Each known refusal shows the join-clan error plus
     * its own view: 200 help, 205 tutorial step, 212 browse, 214 hint, 201 settings, and any
     * unlisted code the store. Code 218 shows only the data-inconsistency error.
     */
    public void handleUnitTraining(Message message) {
        DialogManager dialog;
        VillageController village;
        int action;

        dialog = DialogManager.getInstance();
        try {
            village = game.getScreenHub().getBattleLayer();
            ClanStateResponse response = ClanStateResponse.PARSER.b(message.data, 0, message.length);
            action = response.getCode();
            if (action == 0) {
                final long clanId = response.getClanId();
                String clanName = response.getClanName();
                int clanLevel = response.getClanLevel();
                game.sendClanChatMessage(clanId, clanName, clanLevel);
                village.showWarning();
                dialog.clear();
            } else if (action == 200) {
                dialog.showJoinClanError(true);
                village.showClanHelp();
            } else if (action == 205) {
                dialog.showJoinClanError(true);
                village.showTutorialStep();
            } else if (action == 212) {
                dialog.showJoinClanError(true);
                village.showBrowseOptions();
            } else if (action == 214) {
                dialog.showJoinClanError(true);
                village.showTutorialHint();
            } else if (action == 201) {
                dialog.showJoinClanError(true);
                village.showSettings();
            } else if (action == 218) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else {
                dialog.showJoinClanError(true);
                village.showStore();
            }
        } catch (l ex) {
            dialog.showJoinClanError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.showJoinClanError(true);
            e.printStackTrace();
        }
    }

    /**
     * Parses a clan-member sync. Code 0 adds the entries when the list is present, code 200
     * finishes the notification list, and other codes close it; a null list on code 0 leaves the
     * view unchanged.
     */
    public void handleFriendList(Message message) {
        VillageController village;
        int code;

        try {
            village = game.getScreenHub().getBattleLayer();
            ClanMemberSyncResponse response = ClanMemberSyncResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                List<ClanEntryInfo> notifications = response.getEntries();
                if (notifications != null) {
                    village.addNotifications(notifications);
                }
            } else if (code == 200) {
                village.finishNotifications();
            } else {
                village.closeNotifications();
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The item index comes from the dispatch payload. Code 0 shows that item's details, code 200
     * shows hint A before closing it, and other codes close it without a hint.
     */
    public void handleItemUpdate(int itemIndex, Message message) {
        VillageController village;
        ItemUpdateResponse response;
        int code;

        try {
            village = game.getScreenHub().getBattleLayer();
            response = ItemUpdateResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                village.showItemDetails(itemIndex, response.getDetails());
            } else if (code == 200) {
                village.showHintA();
                village.closeItem(itemIndex);
            } else {
                village.closeItem(itemIndex);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the troop list for the dispatch payload's index on code 0. Code 201 shows hint C and
     * code 200 hint B, and each of these and any other code then closes the list.
     */
    public void handleTroopList(int unitIndex, Message message) {
        VillageController village;
        TroopListResponse troopList;
        List<TroopEntry> troops;
        int code;

        try {
            village = game.getScreenHub().getBattleLayer();
            troopList = TroopListResponse.PARSER.b(message.data, 0, message.length);
            code = troopList.getCode();
            if (code == 0) {
                troops = troopList.getTroops();
                if (troops != null) {
                    village.addItems(unitIndex, troops);
                }
            } else if (code == 201) {
                village.showHintC();
                village.closeItemList();
            } else if (code == 200) {
                village.showHintB();
                village.closeItemList();
            } else {
                village.closeItemList();
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the member list for the dispatch payload's index, only on code 0 and only when the
     * tooltip menu exists; otherwise the reply is dropped.
     */
    public void handleClanMembers(int index, Message message) {
        ClanMemberListResponse memberList;
        List<ClanEntry> members;
        GameMenu menu;

        try {
            memberList = ClanMemberListResponse.PARSER.b(message.data, 0, message.length);
            if (memberList.getCode() == 0) {
                members = memberList.getMembers();
                menu = game.getScreenHub().getTooltip();
                if (menu != null) {
                    menu.showClanMembers(index, members);
                }
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the reply's gem amount to the battle layer on code 0; other codes are ignored without
     * a message.
     */
    public void handleGemUpdate(Message message) {
        VillageController village;
        GemUpdate gemUpdate;

        try {
            village = game.getScreenHub().getBattleLayer();
            gemUpdate = GemUpdate.PARSER.b(message.data, 0, message.length);
            if (gemUpdate.getCode() == 0) {
                village.addGems(gemUpdate.getGems());
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the reply's coin amount to the battle layer on code 0; other codes are ignored.
     */
    public void handleCoinUpdate(Message message) {
        VillageController village;
        CoinUpdate coinUpdate;

        try {
            village = game.getScreenHub().getBattleLayer();
            coinUpdate = CoinUpdate.PARSER.b(message.data, 0, message.length);
            if (coinUpdate.getCode() == 0) {
                village.addCoins(coinUpdate.getCoins());
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every parsed reply shows a hint: E for code 0 and F for anything else.
     */
    public void handleFlagChange(Message message) {
        VillageController village;
        FlagResponse flagResponse;
        int code;

        try {
            village = game.getScreenHub().getBattleLayer();
            flagResponse = FlagResponse.PARSER.b(message.data, 0, message.length);
            code = flagResponse.getCode();
            if (code == 0) {
                village.showHintE();
            } else {
                village.showHintF();
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The acknowledgement is parsed and discarded; only a parse failure has any effect, and it is
     * printed.
     */
    public void handleNoticeAck(Message message) {
        NoticeAck noticeAck;

        try {
            noticeAck = NoticeAck.PARSER.b(message.data, 0, message.length);
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0 the server's hash is compared with the main village's through checkHash. A match
     * shows hint G and refreshes the overlay's resources, while a mismatch shows the
     * data-inconsistency error. Codes 219, 8 and 10 show that error too, and other codes are
     * ignored.
     */
    public void handleVerifyData(Message message) {
        DataCheckResponse dataCheckResponse;
        int code;
        ScreenHub hub;

        try {
            dataCheckResponse = DataCheckResponse.PARSER.b(message.data, 0, message.length);
            code = dataCheckResponse.getCode();
            if (code == 0) {
                if (game.getHomeVillage().getMainVillage().checkHash(dataCheckResponse.getHash())) {
                    hub = game.getScreenHub();
                    hub.getBattleLayer().showHintG();
                    hub.getOverlayLayer().refreshResources();
                } else {
                    dialogs.showError(ConnectionError.DATA_INCONSISTENCY, true);
                }
            } else if (code == 219 || code == 8 || code == 10) {
                dialogs.showError(ConnectionError.DATA_INCONSISTENCY, true);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0 it converts the troop code and adds the amount to the main village. addTroops
     * returning false means the local village rejected the change, which shows the
     * data-inconsistency error; true refreshes the army view. Codes 202 and 8 also show that
     * error.
     */
    public void handleVerifyAccount(Message message) {
        VerifyAccountResponse verifyResponse;
        int code;
        TroopType troopType;

        try {
            verifyResponse = VerifyAccountResponse.PARSER.b(message.data, 0, message.length);
            code = verifyResponse.getCode();
            if (code == 0) {
                troopType = TroopType.fromCode(verifyResponse.getTroopType());
                if (!game.getHomeVillage().getMainVillage().addTroops(troopType, verifyResponse.getAmount())) {
                    dialogs.showError(ConnectionError.DATA_INCONSISTENCY, true);
                } else {
                    game.getScreenHub().getBattleLayer().getArmyView().refresh();
                }
            } else if (code == 202 || code == 8) {
                dialogs.showError(ConnectionError.DATA_INCONSISTENCY, true);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * customId is the dispatch payload and is forwarded with the parsed village to
     * handleVisitWithSide. The battle layer is fetched before the try so both catch blocks can
     * call resetOnError on it.
     */
    public void handleBattleResult(Message message, int customId) {
        VillageController village = game.getScreenHub().getBattleLayer();
        BattleResult response;
        int code;
        VillageData villageData;

        try {
            // The pending flag is set before parsing, so it is raised even when the reply is
            // unreadable.
            DialogManager.getInstance().setPending(true);
            response = BattleResult.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                villageData = VillageData.from(response.getVillage());
                village.handleVisitWithSide(villageData, customId);
            } else if (code == 100) {
                // Code 100 goes to handleNotEnough; any other non-zero code leaves the screen as
                // it is.
                village.handleNotEnough();
            }
        } catch (l ex) {
            village.resetOnError();
            ex.printStackTrace();
        } catch (Exception e) {
            village.resetOnError();
            e.printStackTrace();
        }
    }

    /**
     * Sets the manager's syncing flag, then maps each deploy code to one battle-layer reaction: 0
     * visits the parsed village; 109, 110, 111, 217, 100, 405, 406 and 407 each have their own
     * handler, and 6 is treated as server busy. Codes 408 and 2 show data inconsistency and 3 a
     * server error, while unlisted codes do nothing.
     */
    public void handleTroopDeploy(Message message) {
        // Fetched outside the try so the catch blocks can reset it after a parse failure.
        VillageController village = game.getScreenHub().getBattleLayer();
        DialogManager dialog;
        TroopDeployResponse response;
        int code;
        VillageData villageData;

        try {
            dialog = DialogManager.getInstance();
            dialog.setSyncing(true);
            response = TroopDeployResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                villageData = VillageData.from(response.getVillage());
                village.handleVisit(villageData);
            } else if (code == 109) {
                village.handleCampFull();
            } else if (code == 110) {
                village.handleNoTroops();
            } else if (code == 111) {
                village.handleLocked();
            } else if (code == 217) {
                village.handleExpired();
            } else if (code == 100) {
                village.handleNotEnough();
            } else if (code == 405) {
                village.handleTroopLimit();
            } else if (code == 406) {
                village.handleOutOfStock();
            } else if (code == 407) {
                village.handleUnavailable();
            } else if (code == 408) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else if (code == 6) {
                village.handleServerBusy();
            } else if (code == 3) {
                dialog.showError(ConnectionError.SERVER_ERROR, true);
            } else if (code == 2) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            }
        } catch (l ex) {
            village.resetOnError();
            ex.printStackTrace();
        } catch (Exception e) {
            village.resetOnError();
            e.printStackTrace();
        }
    }

    /**
     * The result code here comes from getRecordId. Code 0 loads the found village and tells the
     * game a search completed. Codes 7, 300 and 301 start or end a raid, code 6 means server busy,
     * and 408, 2, 8 and 10 show data inconsistency, with 3 a server error. The request-pending
     * flag is set before parsing.
     */
    public void handleSearchResult(Message message) {
        DialogManager dialog;
        VillageController village;
        Record record;
        int code;
        VillageData villageData;

        try {
            dialog = DialogManager.getInstance();
            dialog.setRequestPending(true);
            village = game.getScreenHub().getBattleLayer();
            record = Record.PARSER.b(message.data, 0, message.length);
            code = record.getRecordId();
            if (code == 0) {
                villageData = VillageData.from(record.getData());
                village.handleMissingResource(villageData);
                // The game is told of the search only after the battle layer has taken the parsed
                // village.
                game.onVillageSearched();
            } else if (code == 7) {
                village.handleRaidStart();
            } else if (code == 300) {
                village.handleRaidEnd();
            } else if (code == 301) {
                village.handleRaidStartTwo();
            } else if (code == 408) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else if (code == 2) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else if (code == 8) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else if (code == 6) {
                village.handleServerBusy();
            } else if (code == 10) {
                dialog.showError(ConnectionError.DATA_INCONSISTENCY, true);
            } else if (code == 3) {
                dialog.showError(ConnectionError.SERVER_ERROR, true);
            }
        } catch (l ex) {
            // Unlike most handlers, a parse failure here shows an error dialog, through the
            // injected dialogs field.
            dialogs.showError(ConnectionError.DATA_INCONSISTENCY, true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialogs.showError(ConnectionError.DATA_INCONSISTENCY, true);
            e.printStackTrace();
        }
    }

    /**
     * Parsed and discarded; the reply carries nothing this handler acts on.
     */
    public void handleAck244(Message message) {
        Ack244 ack;

        try {
            ack = Ack244.PARSER.b(message.data, 0, message.length);
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsed and discarded in the same way as the other acknowledgements.
     */
    public void handleAck242(Message message) {
        Ack242 ack;

        try {
            ack = Ack242.PARSER.b(message.data, 0, message.length);
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsed and discarded; a parse failure is printed.
     */
    public void handleAck245(Message message) {
        Ack245 ack;

        try {
            ack = Ack245.PARSER.b(message.data, 0, message.length);
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 tells the tooltip menu, if present, that the refresh completed; code 215 shows hint
     * D, and other codes do nothing.
     */
    public void handleRefresh(Message message) {
        int code;
        RefreshResponse response;
        GameMenu menu;

        try {
            response = RefreshResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                menu = game.getScreenHub().getTooltip();
                if (menu != null) {
                    menu.onRefreshed();
                }
            } else if (code == 215) {
                game.getScreenHub().getBattleLayer().showHintD();
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on failure codes. 8, 400, 401 and 2 show the clan info on the battle layer when it
     * exists, code 3 shows a server error, and other codes are silent.
     */
    public void handleShieldError(Message message) {
        ShieldResponse shieldResponse;
        int code;
        VillageController village;

        try {
            shieldResponse = ShieldResponse.PARSER.b(message.data, 0, message.length);
            code = shieldResponse.getCode();
            if (code != 0) {
                if (code == 8 || code == 400 || code == 401 || code == 2) {
                    village = game.getScreenHub().getBattleLayer();
                    if (village != null) {
                        village.showClanInfo();
                    }
                } else if (code == 3) {
                    dialogs.showError(ConnectionError.SERVER_ERROR, true);
                }
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 400, 402, 8 and 2 show data inconsistency and 3 a server error; code 0 and any other
     * value do nothing.
     */
    public void handleBuildError(Message message) {
        BuildResponse buildResponse;
        int code;

        try {
            buildResponse = BuildResponse.PARSER.b(message.data, 0, message.length);
            code = buildResponse.getCode();
            if (code != 0) {
                if (code == 400 || code == 402 || code == 8 || code == 2) {
                    DialogManager.getInstance().showError(ConnectionError.DATA_INCONSISTENCY, true);
                } else if (code == 3) {
                    DialogManager.getInstance().showError(ConnectionError.SERVER_ERROR, true);
                }
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 400, 8, 7, 9 and 2 show data inconsistency and 3 a server error; code 0 and unlisted
     * values are silent.
     */
    public void handleVillageError(Message message) {
        VillageResponse villageResponse;
        int code;

        try {
            villageResponse = VillageResponse.PARSER.b(message.data, 0, message.length);
            code = villageResponse.getCode();
            if (code != 0) {
                if (code == 400 || code == 8 || code == 7 || code == 9 || code == 2) {
                    DialogManager.getInstance().showError(ConnectionError.DATA_INCONSISTENCY, true);
                } else if (code == 3) {
                    DialogManager.getInstance().showError(ConnectionError.SERVER_ERROR, true);
                }
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-zero code is passed unchanged to showResultCode, so the battle layer decides what each
     * value shows; code 0 does nothing.
     */
    public void handleResourceUpdate(Message message) {
        int code;
        ResourceResponse response;
        VillageController village;

        try {
            response = ResourceResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code != 0) {
                village = game.getScreenHub().getBattleLayer();
                village.showResultCode(code);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as handleResourceUpdate: any non-zero code is handed to showResultCode
     * unchanged.
     */
    public void handleResultAck(Message message) {
        ResultAck resultAck;
        int code;
        VillageController village;

        try {
            resultAck = ResultAck.PARSER.b(message.data, 0, message.length);
            code = resultAck.getCode();
            if (code != 0) {
                village = game.getScreenHub().getBattleLayer();
                village.showResultCode(code);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The nesting sends codes 9 and 2 to the data-inconsistency error through getInstance(). Code
     * 3 shows a server error through the dialogs field. Code 0 and every other value are ignored.
     */
    public void handleErrorResponse(Message message) {
        ErrorResponse errorResponse;
        int code;

        try {
            errorResponse = ErrorResponse.PARSER.b(message.data, 0, message.length);
            code = errorResponse.getCode();
            if (code != 0) {
                if (code != 9 && code != 2) {
                    if (code == 3) {
                        dialogs.showError(ConnectionError.SERVER_ERROR, true);
                    }
                } else {
                    DialogManager.getInstance().showError(ConnectionError.DATA_INCONSISTENCY, true);
                }
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the purchase result to one game callback: 0 success, 502 already consumed, and 500,
     * 501, 503 or any unlisted code failed. Code 3 instead shows a server error and calls none of
     * the three, and a parse failure also calls none.
     */
    public void handlePurchase(Message message) {
        PurchaseResponse response;
        int code;

        try {
            response = PurchaseResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                game.onPurchaseSuccess();
                com.badlogic.gdx.h.a.a("woem", "purchase success!");
            } else if (code == 502) {
                game.onPurchaseConsumed();
                com.badlogic.gdx.h.a.a("woem", "purchase has consumed!");
            } else if (code == 500 || code == 501 || code == 503) {
                game.onPurchaseFailed();
                com.badlogic.gdx.h.a.a("woem", "purchase has error!");
            } else if (code == 3) {
                DialogManager.getInstance().showError(ConnectionError.SERVER_ERROR, true);
            } else {
                game.onPurchaseFailed();
                com.badlogic.gdx.h.a.a("woem", "purchase has failed!");
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0 the member list is passed as is to the battle layer's addRewards; other codes are
     * ignored.
     */
    public void handleClanMemberList(Message message) {
        MemberUpdateListResponse memberUpdateListResponse;
        List<ClanMember2> clanMemberList;
        int code;

        try {
            memberUpdateListResponse = MemberUpdateListResponse.PARSER.b(message.data, 0, message.length);
            code = memberUpdateListResponse.getCode();
            if (code == 0) {
                clanMemberList = memberUpdateListResponse.getMembers();
                game.getScreenHub().getBattleLayer().addRewards(clanMemberList);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0 it stores the reply's buildings and obstacles in the home village history. The
     * battle-layer panel, result view and home HUD hint are refreshed only while a village screen
     * exists; each of them is null-checked first.
     */
    public void handleBuildingsSync(Message message) {
        BuildingsSyncResponse response;
        int code;
        GameController home;

        try {
            home = game.getHomeVillage();
            response = BuildingsSyncResponse.PARSER.b(message.data, 0, message.length);
            code = response.getCode();
            if (code == 0) {
                History history = home.getHistory();
                List<BuildingEntry> buildings = response.getBuildings();
                List<BuildingEntry> obstacles = response.getObstacles();
                if (home != null) {
                    history.setBuildings(buildings);
                    history.setObstacles(obstacles);
                    // The history is updated even when no village screen exists, so a screen
                    // opened later can read the synced buildings.
                    if (game.getVillageScreen() != null) {
                        ScreenHub hub = game.getScreenHub();
                        HomeHud homeHud = hub.getInventory();
                        VillageController village = hub.getBattleLayer();
                        if (village != null) {
                            village.updatePanel();
                            village.refreshResult();
                        }
                        if (homeHud != null) {
                            homeHud.updateHelpHint();
                        }
                    }
                }
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a rename reply. Codes 0 and 104 switch vibration on, refresh the account and show
     * the new name. Code 106 passes the user id, old name and new name to the battle layer. Code 2
     * does nothing, code 3 shows a server error, and 103 or any other code raises the rename
     * error.
     */
    private void handleRename(Message message) {
        DialogManager dialog;
        int code;

        dialog = DialogManager.getInstance();
        try {
            RenameResponse renameResponse = RenameResponse.PARSER.b(message.data, 0, message.length);
            code = renameResponse.getCode();
            if (code == 0 || code == 104) {
                Settings.getInstance().setVibrationOn(true);
                game.getScreenHub().getBattleLayer().refreshAccount();
                game.getScreenHub().getBattleLayer().showMessage(renameResponse.getNewName());
                dialog.setLogoutError(true);
            } else if (code == 106) {
                long userId = renameResponse.getUserId();
                String userName = renameResponse.getName();
                String newUserName = renameResponse.getNewName();
                game.getScreenHub().getBattleLayer().handleRename(userId, userName, newUserName);
                dialog.setRenameError(true);
            } else if (code != 2) {
                if (code == 103) {
                    dialog.setRenameError(true);
                } else if (code == 3) {
                    dialog.showError(ConnectionError.SERVER_ERROR, true);
                } else {
                    dialog.setRenameError(true);
                }
            }
        } catch (l ex) {
            dialog.setRenameError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.setRenameError(true);
            e.printStackTrace();
        }
    }

    /**
     * Handles a logout reply. Codes 0 and 105 switch vibration off and refresh the account, and
     * code 108 shows the city view. Code 2 does nothing and code 3 shows a server error. Code 103
     * and any other code raise the logout error, and so does a parse failure.
     */
    private void handleLogout(Message message) {
        DialogManager dialog;
        int code;

        dialog = DialogManager.getInstance();
        try {
            LogoutResponse logoutResponse = LogoutResponse.PARSER.b(message.data, 0, message.length);
            code = logoutResponse.getCode();
            if (code == 0 || code == 105) {
                Settings.getInstance().setVibrationOn(false);
                game.getScreenHub().getBattleLayer().refreshAccount();
                dialog.setRenameError(true);
            } else if (code == 108) {
                game.getScreenHub().getBattleLayer().showCityView();
                dialog.setLogoutError(true);
            } else if (code != 2) {
                if (code == 3) {
                    dialog.showError(ConnectionError.SERVER_ERROR, true);
                } else if (code == 103) {
                    dialog.setLogoutError(true);
                } else {
                    dialog.setLogoutError(true);
                }
            }
        } catch (l ex) {
            dialog.setLogoutError(true);
            ex.printStackTrace();
        } catch (Exception e) {
            dialog.setLogoutError(true);
            e.printStackTrace();
        }
    }

    /**
     * No result code is read; whatever clan list the reply holds goes straight to the tooltip menu
     * when it exists.
     */
    public void handleCommunityList(Message message) {
        CommunityList communityList;
        List<ClanEntry> clans;
        GameMenu menu;

        try {
            communityList = CommunityList.PARSER.b(message.data, 0, message.length);
            clans = communityList.getClans();
            menu = game.getScreenHub().getTooltip();
            if (menu != null) {
                menu.showClans(clans);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks each entry in order and acts on its action code: 1 joined and 4 updated go to the
     * battle layer, while 2 removed and 3 disbanded also clear the clan locally. Other codes are
     * skipped. Example: entries with actions [1, 2] first report a member joining, then clear the
     * clan info and views. No overall result code is checked.
     */
    public void handleUnitList(Message message) {
        UnitListResponse unitListResponse;
        List<ClanMember2> units;
        int code;

        try {
            unitListResponse = UnitListResponse.PARSER.b(message.data, 0, message.length);
            units = unitListResponse.getUnits();
            ScreenHub hub = game.getScreenHub();
            GameMenu menu = hub.getTooltip();
            OverlayLayer skin = hub.getOverlayLayer();
            VillageController villageLayer = hub.getBattleLayer();
            for (int index = 0, count = units.size(); index < count; index++) {
                ClanMember2 unit = units.get(index);
                code = unit.getAction();
                // Codes 2 and 3 clear the game's clan info before the menu, overlay and
                // battle-layer callbacks, so those views read the cleared state; only the final
                // battle-layer call differs.
                if (code == 2) {
                    game.clearClanInfo();
                    if (menu != null) {
                        menu.resetClanView();
                    }
                    if (skin != null) {
                        skin.updateClanInfo();
                    }
                    if (villageLayer != null) {
                        villageLayer.onRemovedFromClan(unit);
                    }
                    dialogs.clear();
                } else if (code == 3) {
                    game.clearClanInfo();
                    if (menu != null) {
                        menu.resetClanView();
                    }
                    if (skin != null) {
                        skin.updateClanInfo();
                    }
                    if (villageLayer != null) {
                        villageLayer.onClanDisbanded(unit);
                    }
                    dialogs.clear();
                } else if (code == 1) {
                    if (villageLayer != null) {
                        villageLayer.onMemberJoined(unit);
                    }
                } else if (code == 4) {
                    if (villageLayer != null) {
                        villageLayer.onMemberUpdated(unit);
                    }
                }
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No result code is read; the friend list goes to the tooltip menu when it exists.
     */
    public void handleFriendUpdate(Message message) {
        FriendListResponse friendListResponse;
        List<FriendEntry> friendList;
        GameMenu menu;

        try {
            friendListResponse = FriendListResponse.PARSER.b(message.data, 0, message.length);
            friendList = friendListResponse.getFriends();
            menu = game.getScreenHub().getTooltip();
            if (menu != null) {
                menu.showFriends(friendList);
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message body is not read; receiving this code alone shows the signed-in-elsewhere error.
     */
    public void handleSignInElsewhere(Message message) {

        try {
            dialogs.showError(ConnectionError.SIGN_IN_ELSEWHERE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the dialog manager is waiting; otherwise the message is dropped unparsed.
     * The player's id, name and level are sent to the clan chat, then the village is reset and the
     * manager cleared.
     */
    public void handleDetails(Message message) {
        DialogManager dialog;
        PlayerInfo playerInfo;
        long userId;
        String userName;
        int townHallLevel;
        VillageController village;

        try {
            dialog = DialogManager.getInstance();
            if (dialog.isWaiting()) {
                playerInfo = PlayerInfo.PARSER.b(message.data, 0, message.length);
                userId = playerInfo.getUserId();
                userName = playerInfo.getName();
                townHallLevel = playerInfo.getLevel();
                game.sendClanChatMessage(userId, userName, townHallLevel);
                village = game.getScreenHub().getBattleLayer();
                if (village != null) {
                    village.resetVillage();
                }
                dialog.clear();
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also gated on the manager waiting. The reply's event id becomes the clan member role, and
     * targets are cleared before the manager is cleared.
     */
    public void handleEvent(Message message) {
        DialogManager dialog;
        EventResponse eventResponse;
        int eventType;
        VillageController village;

        try {
            dialog = DialogManager.getInstance();
            if (dialog.isWaiting()) {
                eventResponse = EventResponse.PARSER.b(message.data, 0, message.length);
                eventType = eventResponse.getEventId();
                game.setClanMemberRole(eventType);
                village = game.getScreenHub().getBattleLayer();
                if (village != null) {
                    village.clearTargets();
                }
                dialog.clear();
            }
        } catch (l ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is not read. With a current screen, its stage is resumed and the village
     * requested again, which uses the shared five-try budget; with no screen nothing happens.
     */
    public void handleCancelReturn(Message message) {
        LoadingScreen loadingScreen = game.getCurrentScreen();
        if (loadingScreen != null) {
            loadingScreen.resumeStage();
            resendLoadVillageRequest();
        }
    }

    /**
     * Shows the server-busy reaction if the battle layer exists, then sets the manager's ready
     * field directly; ready is set even when there is no layer.
     */
    public void handleReconnect(Message message) {
        VillageController village = game.getScreenHub().getBattleLayer();
        if (village != null) {
            village.handleServerBusy();
        }
        DialogManager.getInstance().ready = true;
    }
}
