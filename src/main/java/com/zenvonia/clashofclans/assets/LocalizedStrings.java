/*
 * Keeps display texts in static fields and rewrites the table-driven ones when a language is
 * chosen. Named ap fields are built with fixed English text, while the stringRowN and loadingRowN
 * fields are reached by position through the stringTable and loadingStrings arrays, which
 * loadStringTable and loadLoadingStrings fill from csv/string.csv and csv/loading_string.csv. Task
 * texts sit in three maps keyed by row id: loadTaskStrings must run first to create their entries,
 * and loadAllStrings then writes the chosen language into those same objects. English, Chinese,
 * Japanese and Korean pick their own column; any other value falls back to English.
 */
package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.util.CsvLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only static fields and static methods live here, so every caller reaches the same objects
 * through the class name. The fields are public and not final, so any code may assign a new object
 * to one of them; the arrays further down keep the object each field held when the class was
 * initialised. After such an assignment the loaders write to the old object still held in the
 * array, and the field no longer sees those writes.
 */
public class LocalizedStrings {

    // The texts the screens name. Each holds the English words of its name, with the <COUNT> and
    // <NAME> places its template is filled at.
    public static ap API_CC = new ap("Api cc <COUNT>");
    /**
     * Every named field from here down gets its text through the constructor. None of the loading
     * methods in this class writes to them, because stringTable, loadingStrings and the task maps
     * hold only the row fields and task objects. A language switch made through this class
     * therefore leaves these English texts as they are.
     */
    public static ap ARCHER_TOWER_NAME = new ap("Archer tower");
    public static ap homeButtonRegion = new ap("Home");
    /**
     * ARMY_CAMP_LABEL and ARMY_CAMP_TITLE are built from the same words but by two separate
     * constructor calls, so they are two distinct objects and not one shared instance.
     */
    public static ap ARMY_CAMP_LABEL = new ap("Army camp");
    public static ap ARMY_CAMP_TITLE = new ap("Army camp");
    public static ap BOMB_TITLE = new ap("Bomb");
    public static ap COMING_SOON = new ap("Coming soon");
    /**
     * Carries the same template text as elapsedTimeFormat further down; the two are built by
     * separate constructor calls and are distinct objects.
     */
    public static ap ELAPSED_TIME_TEMPLATE = new ap("Elapsed time <NAME>");
    public static ap EMPTY_LOG_HINT = new ap("Empty log hint");
    public static ap EMPTY_LOG_TITLE = new ap("Empty log");
    public static ap LOG_PREFIX_TYPE_2 = new ap("Log prefix type 2");
    public static ap LOG_PREFIX_TYPE_3 = new ap("Log prefix type 3");
    public static ap LOG_PREFIX_TYPE_4 = new ap("Log prefix type 4");
    public static ap SHADOW_LABEL = new ap("Shadow");
    public static ap TROOP_COUNT = new ap("Troop count <COUNT>");
    public static ap VISIT_BUTTON_TEXT = new ap("Visit button");
    public static ap VISIT_CLAN_BUTTON_TEXT = new ap("Visit clan button");
    public static ap WIZARD_TOWER_NAME = new ap("Wizard tower");
    public static ap airAndGroundText = new ap("Air and ground");
    public static ap airBomb = new ap("Air bomb");
    public static ap airIcon = new ap("Air icon");
    public static ap airOnlyText = new ap("Air only");
    public static ap airOnly = new ap("Air only");
    /**
     * Holds two distinct slots. "<COUNT>" and "<COUNT1>" differ at their seventh character, '>'
     * against '1', so replacing the whole "<COUNT>" token leaves "<COUNT1>" intact, and the
     * reverse holds as well. For example, with 12 put at <COUNT> and 40 at <COUNT1>, the text
     * reads "Amount of capacity 12 40".
     */
    public static ap amountOfCapacity = new ap("Amount of capacity <COUNT> <COUNT1>");
    public static ap areaDamageText = new ap("Area damage");
    /**
     * This slot is spelled <NAME>, not <COUNT>, so code that looks only for "<COUNT>" leaves this
     * text unchanged. The same spelling appears in decimalNameFormat, decimalNumberFormat,
     * decimalTemplate, secondsDecimalFormat, plusDecimalFormat and speedBoostFormat.
     */
    public static ap areaDecimalFormat = new ap("Area decimal <NAME>");
    public static ap areaFormat = new ap("Area <COUNT>");
    public static ap areaLabel = new ap("Area");
    public static ap areaSplash = new ap("Area splash");
    public static ap armyCapacityFormat = new ap("Army capacity <COUNT> <COUNT1>");
    public static ap armySizeFormat = new ap("Army size <COUNT>");
    public static ap armySizeTitle = new ap("Army size");
    public static ap attackDataErrorMessage = new ap("Attack data error");
    public static ap attackDataErrorTitle = new ap("Attack data error");
    public static ap attackLost = new ap("Attack lost");
    public static ap attackTargetsCaption = new ap("Attack targets");
    public static ap attackText = new ap("Attack");
    public static ap attackWon = new ap("Attack won");
    public static ap attack = new ap("Attack");
    public static ap availableCountFormat = new ap("Available count <COUNT>");
    public static ap availableLootText = new ap("Available loot");
    public static ap bannerTitle = new ap("Banner");
    public static ap barracksCapacityFormat = new ap("Barracks capacity <COUNT> <COUNT1>");
    public static ap battleEndMessage = new ap("Battle end");
    public static ap battleEndProgressMessage = new ap("Battle end progress");
    public static ap battleEndProgressTitle = new ap("Battle end progress");
    public static ap battleEndTitle = new ap("Battle end");
    public static ap battleEndsInText = new ap("Battle ends in");
    public static ap battleNextLabel = new ap("Battle next");
    public static ap battleStartsInText = new ap("Battle starts in");
    public static ap bonusTimeFormat = new ap("Bonus time <NAME>");
    public static ap boostCancelMessage = new ap("Boost cancel");
    public static ap boostCancelTitle = new ap("Boost cancel");
    /**
     * Declared as a plain String where its neighbours are ap objects. A Java String cannot be
     * changed in place, so filling its <COUNT> slot produces a new string. The field keeps its
     * template unless the field itself is reassigned.
     */
    public static String boostFormat = "Boost <COUNT>";
    public static ap boostRowLabel = new ap("Boost row");
    public static ap bothIcon = new ap("Both icon");
    public static ap browseLabel = new ap("Browse");
    public static ap builderCount = new ap("Builder count <COUNT> <COUNT1>");
    public static ap builders = new ap("Builders");
    public static ap buildingAirBomb = new ap("Building air bomb");
    public static ap buildingAirDefense = new ap("Building air defense");
    public static ap buildingArcherTower = new ap("Building archer tower");
    public static ap buildingArmyCamp = new ap("Building army camp");
    public static ap buildingBarracksA = new ap("Building barracks a");
    public static ap buildingBarracksB = new ap("Building barracks b");
    public static ap buildingBarracksC = new ap("Building barracks c");
    public static ap buildingBomb = new ap("Building bomb");
    public static ap buildingBuilderHut = new ap("Building builder hut");
    public static ap builderHutTitle = new ap("Builder hut");
    public static ap buildingCannon = new ap("Building cannon");
    public static ap buildingClanCastle = new ap("Building clan castle");
    public static ap buildingElixirCollector = new ap("Building elixir collector");
    public static ap buildingElixirStorage = new ap("Building elixir storage");
    public static ap buildingFogGenerator = new ap("Building fog generator");
    public static ap buildingGiantBomb = new ap("Building giant bomb");
    public static ap buildingGoldMine = new ap("Building gold mine");
    public static ap buildingGoldStorage = new ap("Building gold storage");
    public static ap buildingHiddenTesla = new ap("Building hidden tesla");
    public static ap buildingLimitReached = new ap("Building limit reached");
    public static ap buildingLimitUpgradeHall = new ap("Building limit upgrade hall");
    public static ap buildingMortar = new ap("Building mortar");
    public static ap buildingThorn = new ap("Building thorn");
    public static ap buildingTownHall = new ap("Building town hall");
    public static ap buildingWall = new ap("Building wall");
    public static ap buildingWizardTower = new ap("Building wizard tower");
    /**
     * The two slots here are joined by a slash, not by a space as in most two-slot texts. For
     * example, putting 3 at <COUNT> and 5 at <COUNT1> gives "Built 3/5".
     */
    public static ap builtCountFormat = new ap("Built <COUNT>/<COUNT1>");
    public static ap campaignTitle = new ap("Campaign");
    public static ap cancelText = new ap("Cancel");
    public static ap cancel = new ap("Cancel");
    public static ap capacityFormat = new ap("Capacity <COUNT>");
    public static ap capacityIncreaseFormat = new ap("Capacity increase <COUNT>");
    public static ap capacityIncrease = new ap("Capacity increase <COUNT>");
    public static ap capacityTemplate = new ap("Capacity <COUNT>");
    public static ap castleTroopCountFormat = new ap("Castle troop count <COUNT>");
    public static ap castleUpgradeDescription = new ap("Castle upgrade description");
    public static ap castleUpgradeTitle = new ap("Castle upgrade");
    public static ap chatSendLabel = new ap("Chat send");
    public static ap chooseButtonText = new ap("Choose button");
    public static ap clanBadgeTitle = new ap("Clan badge");
    public static ap clanDescriptionTitle = new ap("Clan description");
    public static ap clanDisbandMessage = new ap("Clan disband");
    public static ap clanDisbandTitle = new ap("Clan disband");
    public static ap clanIcon = new ap("Clan icon");
    public static ap clanInfoTab = new ap("Clan info tab");
    public static ap clanLeaveMessage = new ap("Clan leave");
    public static ap clanLeaveTitle = new ap("Clan leave");
    public static ap clanLockedText = new ap("Clan locked");
    public static ap clanNameBlank = new ap("Clan name blank");
    public static ap clanNameEmpty = new ap("Clan name empty");
    public static ap clanNameTemplate = new ap("Clan <NAME>");
    public static ap clanNameTitle = new ap("Clan");
    public static ap clanNameTooShort = new ap("Clan name too short");
    public static ap clanRequestFull = new ap("Clan request full");
    public static ap clanRequestNow = new ap("Clan request now");
    public static ap clanRequest = new ap("Clan request");
    public static ap clanSearchLabel = new ap("Clan search");
    public static ap clanTypeDefault = new ap("Clan type default");
    public static ap clanTypeTitle = new ap("Clan type");
    public static ap clan = new ap("Clan");
    public static ap collect = new ap("Collect");
    public static ap compactDaysFormat = new ap("Compact days <COUNT>");
    public static ap compactHoursFormat = new ap("Compact hours <COUNT>");
    public static ap compactMinutesFormat = new ap("Compact minutes <COUNT>");
    public static ap cornerPanelLabel = new ap("Corner panel");
    public static ap countDoneText = new ap("Count done");
    /**
     * Like boostFormat, this is a String rather than an ap, here with two slots separated by a
     * space. countPairFormat, just below, carries the same two slots in an ap object.
     */
    public static String countFormat = "Count <COUNT> <COUNT1>";
    public static ap countPairFormat = new ap("Count pair <COUNT> <COUNT1>");
    public static ap countTemplate = new ap("Count <COUNT>");
    public static ap countdownDescriptionText = new ap("Countdown description");
    public static ap countdownInfoText = new ap("Countdown info");
    public static ap countdownMessageText = new ap("Countdown");
    public static ap createClanTab = new ap("Create clan tab");
    public static ap damageBoostFormat = new ap("Damage boost <COUNT>");
    public static ap damageFormat = new ap("Damage <COUNT>");
    public static ap damageStatName = new ap("Damage type");
    public static ap damageTemplate = new ap("Damage <COUNT>");
    public static ap damageTypeArea = new ap("Damage type area");
    public static ap damageTypeCaption = new ap("Damage type");
    public static ap damageTypeLabel = new ap("Damage type");
    public static ap damageTypeSingle = new ap("Damage type single");
    public static ap daysFormat = new ap("Days <COUNT>");
    public static ap daysHoursFormat = new ap("Days hours <COUNT> <COUNT1>");
    public static ap decimalNameFormat = new ap("Decimal <NAME>");
    public static ap decimalNumberFormat = new ap("Decimal number <NAME>");
    public static ap decimalTemplate = new ap("Decimal <NAME>");
    public static ap decreaseText = new ap("Decrease");
    public static ap defeatTitle = new ap("Defeat");
    public static ap defenseLost = new ap("Defense lost");
    public static ap defenseWon = new ap("Defense won");
    /**
     * demoteMessage, like promoteMessage, holds two name slots, <NAME> and <NAME1>. The tokens
     * differ at their sixth character, so each can be replaced whole without touching the other.
     * With names P and Q the text reads "Demote P Q".
     */
    public static ap demoteMessage = new ap("Demote <NAME> <NAME1>");
    public static ap demoteTitle = new ap("Demote");
    public static ap demote = new ap("Demote");
    public static ap doneButtonText = new ap("Done button");
    public static ap editClan = new ap("Edit clan");
    public static ap elapsedTimeFormat = new ap("Elapsed time <NAME>");
    public static ap elderRankName = new ap("Elder rank");
    public static ap elderRoleText = new ap("Elder role");
    public static ap elixirAmountFormat = new ap("Elixir amount <COUNT>");
    public static ap elixirCollectorTitle = new ap("Elixir collector");
    public static ap elixirStorageLabel = new ap("Elixir storage");
    public static ap elixir = new ap("Elixir");
    public static ap emblemButtonSource = new ap("Emblem button source");
    public static ap endBattleText = new ap("End battle");
    public static ap enoughGemsText = new ap("Enough gems");
    public static ap exitGameMessage = new ap("Exit game");
    public static ap exitGameTitle = new ap("Exit game");
    public static ap exitTitle = new ap("Exit");
    public static ap facebookChangeMessage = new ap("Facebook change <NAME>");
    public static ap facebookChangeTitle = new ap("Facebook change");
    public static ap facebookLabel = new ap("Facebook");
    public static ap facebookMismatchMessage = new ap("Facebook mismatch");
    public static ap facebookMismatchTitle = new ap("Facebook mismatch");
    public static ap facebookStatusOff = new ap("Facebook status off");
    public static ap facebookStatusOn = new ap("Facebook status on");
    public static ap favoriteTargetLabel = new ap("Favorite target");
    public static ap finishUpgradeText = new ap("Finish upgrade");
    public static ap finishUpgrade = new ap("Finish upgrade");
    public static ap firstStatPlaceholder = new ap("First stat placeholder");
    public static ap fogCenter = new ap("Fog center");
    public static ap fogGeneratorLabel = new ap("Fog generator");
    public static ap fogIcon = new ap("Fog icon");
    public static ap fourthStatText = new ap("Fourth stat");
    public static ap fourthStatTitle = new ap("Fourth stat");
    public static ap frameBase = new ap("Frame base");
    public static ap frameCap = new ap("Frame cap");
    public static ap frameRing = new ap("Frame ring");
    public static ap gainPanelSubtitle = new ap("Gain panel subtitle");
    public static ap gainPanelTitle = new ap("Gain panel");
    public static ap gemAmountFormat = new ap("Gem amount <COUNT>");
    public static ap gemPriceFormat = new ap("Gem price <NAME>");
    public static ap goldAmountFormat = new ap("Gold amount <COUNT>");
    public static ap goldMine = new ap("Gold mine");
    public static ap gold = new ap("Gold");
    public static ap groundAndAirText = new ap("Ground and air");
    public static ap groundAndAir = new ap("Ground and air");
    public static ap groundIcon = new ap("Ground icon");
    public static ap groundOnlyText = new ap("Ground only");
    public static ap groundOnly = new ap("Ground only");
    /**
     * The name slot comes before the count slot. For example, "Gold" at <NAME> and 50 at <COUNT>
     * give "Harvest Gold 50".
     */
    public static ap harvestTemplate = new ap("Harvest <NAME> <COUNT>");
    public static ap hasSpawnIcon = new ap("Has spawn icon");
    public static ap healFormat = new ap("Heal <COUNT>");
    public static ap healStatName = new ap("Heal type");
    public static ap healTypeLabel = new ap("Heal type");
    public static ap healingFinishText = new ap("Healing finish");
    public static ap healingRowLabel = new ap("Healing row");
    public static ap healthFormat = new ap("Health <COUNT> <COUNT1>");
    public static ap heroArcherIcon = new ap("Hero archer icon");
    public static ap heroArcherLabel = new ap("Hero archer");
    public static ap heroArcherPortrait = new ap("Hero archer portrait");
    public static ap heroAxemanIcon = new ap("Hero axeman icon");
    public static ap heroAxemanLabel = new ap("Hero axeman");
    public static ap heroAxemanPortrait = new ap("Hero axeman portrait");
    public static ap heroChooseTitle = new ap("Hero choose");
    /**
     * The name slot comes before the count slot, the same order as requiredLevelFormat. For
     * example, a hero name H and level 5 give "Hero level required H 5".
     */
    public static ap heroLevelRequiredText = new ap("Hero level required <NAME> <COUNT>");
    public static ap heroLevelUpMessage = new ap("Hero level up <COUNT>");
    public static ap heroMaxLevel = new ap("Hero max level");
    public static ap heroNameHint = new ap("Hero name hint <COUNT>");
    public static ap heroNameTitle = new ap("Hero");
    public static ap heroNeedsTownHall = new ap("Hero needs town hall");
    public static ap heroPirateIcon = new ap("Hero pirate icon");
    public static ap heroPirateLabel = new ap("Hero pirate");
    public static ap heroPiratePortrait = new ap("Hero pirate portrait");
    public static ap heroReady = new ap("Hero ready <NAME>");
    public static ap heroStatusText = new ap("Hero status");
    public static ap heroWitchIcon = new ap("Hero witch icon");
    public static ap heroWitchLabel = new ap("Hero witch");
    public static ap heroWitchPortrait = new ap("Hero witch portrait");
    public static ap hiddenTeslaName = new ap("Hidden tesla");
    public static ap hintText = new ap("Hint");
    public static ap hoursFormat = new ap("Hours <COUNT>");
    public static ap hoursMinutesFormat = new ap("Hours minutes <COUNT> <COUNT1>");
    public static ap housingSpaceLabel = new ap("Housing space");
    public static ap housingUsageFormat = new ap("Housing usage <COUNT> <COUNT1>");
    public static ap iconCaption = new ap("Icon");
    public static ap increaseFormat = new ap("Increase <COUNT>");
    public static ap increaseTemplate = new ap("Increase <COUNT>");
    public static ap increaseText = new ap("Increase");
    public static ap info = new ap("Info");
    public static ap joinClanFirstText = new ap("Join clan first");
    public static ap joinClanRequestTitle = new ap("Join clan request");
    public static ap joinClanTab = new ap("Join clan tab");
    public static ap joinText = new ap("Join");
    public static ap kickOffText = new ap("Kick off");
    public static ap kickOffTitle = new ap("Kick off");
    public static ap kickOff = new ap("Kick off");
    public static ap languageLabel = new ap("Language");
    public static ap languageMessage = new ap("Language");
    public static ap languageTitle = new ap("Language");
    public static ap leaderLeaveClan = new ap("Leader leave clan");
    public static ap leaderRankName = new ap("Leader rank");
    public static ap leaderRoleText = new ap("Leader role");
    public static ap leagueTier1Source = new ap("League tier1 source");
    public static ap leagueTier2Source = new ap("League tier2 source");
    public static ap leagueTier3Source = new ap("League tier3 source");
    public static ap leaveClan = new ap("Leave clan");
    public static ap leftIconText = new ap("Left icon");
    public static ap levelFormat = new ap("Level <COUNT>");
    public static ap levelSuffix = new ap("Level suffix <COUNT>");
    public static ap levelTemplate = new ap("Level <COUNT> <COUNT1>");
    public static ap lightningRowLabel = new ap("Lightning row");
    public static ap loadingText = new ap("Loading");
    public static ap loginTimeFormat = new ap("Login time <COUNT>");
    public static ap lootPanelSubtitle = new ap("Loot panel subtitle");
    public static ap lootPanelTitle = new ap("Loot panel");
    public static ap lootTitle = new ap("Loot");
    public static ap matchFindText = new ap("Match find");
    public static ap maxLevelText = new ap("Max level");
    public static ap memberCountFormat = new ap("Member count <COUNT> <COUNT1>");
    public static ap memberRankName = new ap("Member rank");
    public static ap memberRoleText = new ap("Member role");
    public static ap memberTitle = new ap("Member");
    public static ap messageText = new ap("Message");
    public static ap minTroopsTitle = new ap("Min troops");
    public static ap miniPanelLabel = new ap("Mini panel");
    public static ap minutesFormat = new ap("Minutes <COUNT>");
    public static ap minutesSecondsFormat = new ap("Minutes seconds <COUNT> <COUNT1>");
    public static ap moreGames = new ap("More games");
    public static ap musicLabel = new ap("Music");
    public static ap myClanTab = new ap("My clan tab");
    public static ap nameEmptyWarning = new ap("Name empty warning");
    public static ap nameIcon = new ap("Name icon");
    public static ap nameInvalidWarning = new ap("Name invalid warning");
    public static ap nameTooShortWarning = new ap("Name too short warning");
    public static ap noBuildTime = new ap("No build time");
    public static ap noClanText = new ap("No clan");
    public static ap noShield = new ap("No shield");
    public static ap noSpawnIcon = new ap("No spawn icon");
    public static ap noText = new ap("No");
    public static ap noneText = new ap("None");
    public static ap noneTroopIcon = new ap("None troop icon");
    public static ap normalCenter = new ap("Normal center");
    public static ap notEnoughGemsText = new ap("Not enough gems");
    public static ap notEnoughResourceTitle = new ap("Not enough <NAME>");
    /**
     * Unlike harvestTemplate, the count slot comes before the name slot, and the text ends in a
     * question mark. For example, 120 at <COUNT> and "Gold" at <NAME> give "Buy the missing 120
     * Gold with gems?".
     */
    public static ap buyMissingMessage = new ap("Buy the missing <COUNT> <NAME> with gems?");
    public static ap okButtonText = new ap("Ok button");
    public static ap okText = new ap("Ok");
    public static ap ok = new ap("Ok");
    public static ap overallDamageText = new ap("Overall damage");
    public static ap overlayCaption = new ap("Overlay");
    public static ap pairFormat = new ap("Pair <COUNT> <COUNT1>");
    public static ap playerIcon = new ap("Player icon");
    public static ap plusDecimalFormat = new ap("Plus decimal <NAME>");
    public static ap plusFormat = new ap("Plus <COUNT>");
    public static ap preferredTargetAny = new ap("Preferred target any");
    public static ap preferredTargetCaption = new ap("Preferred target");
    public static ap previewCaption = new ap("Preview");
    public static ap primaryCaption = new ap("Primary");
    public static ap primaryStatTitle = new ap("Primary stat");
    public static ap productionFormat = new ap("Production <COUNT> <COUNT1>");
    public static ap promoteMessage = new ap("Promote <NAME> <NAME1>");
    public static ap promoteTitle = new ap("Promote");
    public static ap promote = new ap("Promote");
    public static ap queueCapacityFormat = new ap("Queue capacity <COUNT> <COUNT1>");
    public static ap quitButtonText = new ap("Quit button");
    /**
     * The text is nothing but the two slots and a space, so the whole result comes from what is
     * filled in. For example, "Swift" and "Fox" give "Swift Fox".
     */
    public static ap randomNameTemplate = new ap("<NAME> <NAME1>");
    public static ap rankIcon = new ap("Rank icon");
    public static ap rankTitle = new ap("Rank");
    public static ap rateLaterDefault = new ap("Rate later default");
    public static ap rateLaterLabel = new ap("Rate later");
    public static ap rateMessage = new ap("Rate");
    public static ap rateNowDefault = new ap("Rate now default");
    public static ap rateNowLabel = new ap("Rate now");
    public static ap rateTitle = new ap("Rate");
    public static ap rebuild = new ap("Rebuild");
    public static ap recentAttacksMessage = new ap("Recent attacks");
    public static ap recentAttacksTitle = new ap("Recent attacks");
    public static ap remainingSecondsFormat = new ap("Remaining seconds <COUNT>");
    public static ap removeCancelMessage = new ap("Remove cancel <NAME>");
    public static ap removeCancelTitle = new ap("Remove cancel");
    public static ap remove = new ap("Remove");
    public static ap replayText = new ap("Replay");
    public static ap replayUnavailable = new ap("Replay unavailable");
    public static ap replay = new ap("Replay");
    public static ap requestAcceptedText = new ap("Request accepted");
    public static ap requestFilledText = new ap("Request filled");
    public static ap requiredHallLevelFormat = new ap("Required hall level <COUNT>");
    public static ap requiredLevelFormat = new ap("Required level <NAME> <COUNT>");
    public static ap requirementText = new ap("Requirement");
    public static ap resourceCountTemplate = new ap("Resource count <COUNT> <COUNT1>");
    public static ap resourcesTitle = new ap("Resources");
    public static ap returnHomeText = new ap("Return home");
    public static ap returnIcon = new ap("Return icon");
    public static ap revengeUnavailable = new ap("Revenge unavailable");
    public static ap revenge = new ap("Revenge");
    public static ap rightIconText = new ap("Right icon");
    public static ap roleElderText = new ap("Role elder");
    public static ap roleLeaderText = new ap("Role leader");
    public static ap roleMemberText = new ap("Role member");
    public static ap rotate = new ap("Rotate");
    public static ap saveChangesLabel = new ap("Save changes");
    public static ap scoreFormat = new ap("Score <COUNT>");
    public static ap searchClanTab = new ap("Search clan tab");
    public static ap secondaryCaption = new ap("Secondary");
    public static ap secondaryStatText = new ap("Secondary stat");
    public static ap secondaryStatTitle = new ap("Secondary stat");
    public static ap secondaryStatZeroText = new ap("Secondary stat zero");
    public static ap secondsDecimalFormat = new ap("Seconds decimal <NAME>");
    public static ap secondsFormat = new ap("Seconds <COUNT>");
    public static ap selectHeroText = new ap("Select hero");
    public static ap selectRow = new ap("Select row");
    public static ap selectedHeroText = new ap("Selected hero");
    public static ap sellElixirMessage = new ap("Sell elixir <NAME> <COUNT>");
    public static ap sellGoldMessage = new ap("Sell gold <NAME> <COUNT>");
    public static ap sellTitle = new ap("Sell");
    public static ap sell = new ap("Sell");
    public static ap sendButtonText = new ap("Send button");
    public static ap sendMailTitle = new ap("Send mail");
    public static ap sendMail = new ap("Send mail");
    public static ap settingsTitle = new ap("Settings");
    public static ap shieldMessage = new ap("Shield");
    public static ap shieldTitle = new ap("Shield");
    public static ap shield = new ap("Shield");
    public static ap shopButtonText = new ap("Shop button");
    public static ap shopMessage = new ap("Shop");
    public static ap shopTitle = new ap("Shop");
    public static ap shop = new ap("Shop");
    public static ap singleTargetText = new ap("Single target");
    public static ap singleTarget = new ap("Single target");
    public static ap skillAmountFormat = new ap("Skill amount <COUNT>");
    public static ap skillEffectFormat = new ap("Skill effect <COUNT>");
    public static ap skillFormat = new ap("Skill <COUNT> <COUNT1>");
    public static ap skillSecondaryFormat = new ap("Skill secondary <COUNT>");
    public static ap slotBadgeText = new ap("Slot badge");
    public static ap soundLabel = new ap("Sound");
    public static ap speedBoostFormat = new ap("Speed boost <NAME>");
    public static ap speedCaption = new ap("Speed");
    public static ap speedLabel = new ap("Speed");
    public static ap spellFormat = new ap("Spell <COUNT> <COUNT1>");
    public static ap spellsText = new ap("Spells");
    public static ap starsDetailFormat = new ap("Stars detail <COUNT>");
    public static ap starsTitle = new ap("Stars");
    public static ap statIncrease = new ap("Stat increase <COUNT>");
    public static ap statPlaceholder = new ap("Stat placeholder");
    public static ap statusOff = new ap("Status off");
    public static ap statusOn = new ap("Status on");
    public static ap storageFull = new ap("Storage full <NAME>");
    public static ap storageLow = new ap("Storage low");
    public static ap tabArmy = new ap("Tab army");
    public static ap tabDecorations = new ap("Tab decorations");
    public static ap tabDefenses = new ap("Tab defenses");
    public static ap tabResources = new ap("Tab resources");
    public static ap tabShield = new ap("Tab shield");
    public static ap tabTitle = new ap("Tab");
    public static ap tabTreasure = new ap("Tab treasure");
    public static ap targetsAirAndGround = new ap("Targets air and ground");
    public static ap targetsAir = new ap("Targets air");
    public static ap targetsGroundAndAir = new ap("Targets ground and air");
    public static ap targetsGround = new ap("Targets ground");
    public static ap targetsLabel = new ap("Targets");
    public static ap targetsTitle = new ap("Targets");
    public static ap timeAgoFormat = new ap("Time ago <NAME>");
    public static ap timeLabel = new ap("Time");
    public static ap titleTemplate = new ap("Title <NAME>");
    public static ap titleText = new ap("Title");
    public static ap topClansTab = new ap("Top clans tab");
    public static ap topPlayersTab = new ap("Top players tab");
    public static ap trainButtonText = new ap("Train button");
    public static ap trainCostButtonText = new ap("Train cost button");
    public static ap trainText = new ap("Train");
    public static ap trainingTimeLabel = new ap("Training time");
    public static ap trainingTitle = new ap("Training");
    public static ap train = new ap("Train");
    public static ap troopArcher = new ap("Troop archer");
    public static ap troopBalloon = new ap("Troop balloon");
    public static ap troopBarTitle = new ap("Troop bar");
    public static ap troopBarbarian = new ap("Troop barbarian");
    public static ap troopDragon = new ap("Troop dragon");
    public static ap troopFishman = new ap("Troop fishman");
    public static ap troopGiant = new ap("Troop giant");
    public static ap troopGipsy = new ap("Troop gipsy");
    public static ap troopGoblin = new ap("Troop goblin");
    public static ap troopHealer = new ap("Troop healer");
    /**
     * No words come before the slot, unlike troopLevelTitle just below. For example, a value of 3
     * gives "x3".
     */
    public static ap troopLevelFormat = new ap("x<COUNT>");
    public static ap troopLevelTitle = new ap("Troop level <COUNT>");
    public static ap troopPekka = new ap("Troop pekka");
    public static ap troopRequestTitle = new ap("Troop request");
    public static ap troopWallBreaker = new ap("Troop wall breaker");
    public static ap troopWizard = new ap("Troop wizard");
    public static ap troopsText = new ap("Troops");
    public static ap troopsTitle = new ap("Troops");
    public static ap trophyButtonSource = new ap("Trophy button source");
    public static ap trophyTitle = new ap("Trophy");
    public static ap unitNameTemplate = new ap("Unit <NAME>");
    /**
     * Holds three slots, two names followed by a count. For example, P, Q and 4 give "Units
     * received P Q 4". <NAME> and <NAME1> differ at their sixth character, so each can be replaced
     * whole.
     */
    public static ap unitsReceivedText = new ap("Units received <NAME> <NAME1> <COUNT>");
    public static ap upgradeButtonText = new ap("Upgrade button");
    public static ap upgradeCancelMessage = new ap("Upgrade cancel <NAME> <COUNT>");
    public static ap upgradeCancelTitle = new ap("Upgrade cancel");
    public static ap upgradeFinished = new ap("Upgrade finished <NAME> <COUNT>");
    public static ap upgradeFooterText = new ap("Upgrade footer");
    public static ap upgradeHeaderText = new ap("Upgrade header");
    public static ap upgradeInProgressText = new ap("Upgrade in progress");
    public static ap upgradePanelTitle = new ap("Upgrade panel");
    public static ap upgradeText = new ap("Upgrade");
    public static ap upgrade = new ap("Upgrade");
    public static ap victoryTitle = new ap("Victory");
    public static ap visitIconSource = new ap("Visit icon source");
    public static ap visitLabelSource = new ap("Visit label source");
    public static ap visitText = new ap("Visit");
    public static ap visit = new ap("Visit");
    public static ap wallRowUpgradeMessage = new ap("Wall row upgrade <COUNT>");
    public static ap wallRowUpgradeTitle = new ap("Wall row upgrade");
    public static ap warTitle = new ap("War");
    public static ap wholeNumberFormat = new ap("Whole number <COUNT>");
    public static ap xpFormat = new ap("Xp <COUNT>");
    public static ap yesText = new ap("Yes");

    // Each stringRowN holds the text of row N of csv/string.csv, each loadingRowN the text of row N of csv/loading_string.csv
    public static ap stringRow0 = new ap();
    /**
     * Built with the no-argument constructor, unlike the named texts above. In this class such a
     * row field gets its words only when loadStringTable, or loadLoadingStrings for the loading
     * rows, reaches the array position that holds it.
     */
    public static ap stringRow1 = new ap();
    public static ap stringRow2 = new ap();
    public static ap stringRow3 = new ap();
    public static ap stringRow4 = new ap();
    public static ap stringRow5 = new ap();
    public static ap stringRow6 = new ap();
    public static ap stringRow7 = new ap();
    public static ap stringRow8 = new ap();
    public static ap stringRow9 = new ap();
    public static ap stringRow10 = new ap();
    public static ap stringRow11 = new ap();
    public static ap stringRow12 = new ap();
    public static ap stringRow13 = new ap();
    public static ap stringRow14 = new ap();
    public static ap stringRow15 = new ap();
    public static ap stringRow16 = new ap();
    public static ap stringRow17 = new ap();
    public static ap stringRow18 = new ap();
    public static ap stringRow19 = new ap();
    public static ap stringRow20 = new ap();
    public static ap stringRow21 = new ap();
    public static ap stringRow22 = new ap();
    public static ap stringRow23 = new ap();
    public static ap stringRow24 = new ap();
    public static ap stringRow25 = new ap();
    public static ap stringRow26 = new ap();
    public static ap stringRow27 = new ap();
    public static ap stringRow28 = new ap();
    public static ap stringRow29 = new ap();
    public static ap stringRow30 = new ap();
    public static ap stringRow31 = new ap();
    public static ap stringRow32 = new ap();
    public static ap stringRow33 = new ap();
    public static ap stringRow34 = new ap();
    public static ap stringRow35 = new ap();
    public static ap stringRow36 = new ap();
    public static ap stringRow37 = new ap();
    public static ap stringRow38 = new ap();
    public static ap stringRow39 = new ap();
    public static ap stringRow40 = new ap();
    public static ap stringRow41 = new ap();
    public static ap stringRow42 = new ap();
    public static ap stringRow43 = new ap();
    public static ap stringRow44 = new ap();
    public static ap stringRow45 = new ap();
    public static ap stringRow46 = new ap();
    public static ap stringRow47 = new ap();
    public static ap stringRow48 = new ap();
    public static ap stringRow49 = new ap();
    public static ap stringRow50 = new ap();
    public static ap stringRow51 = new ap();
    public static ap stringRow52 = new ap();
    public static ap stringRow53 = new ap();
    public static ap stringRow54 = new ap();
    public static ap stringRow55 = new ap();
    public static ap stringRow56 = new ap();
    public static ap stringRow57 = new ap();
    public static ap stringRow58 = new ap();
    public static ap stringRow59 = new ap();
    public static ap stringRow60 = new ap();
    public static ap stringRow61 = new ap();
    public static ap stringRow62 = new ap();
    public static ap stringRow63 = new ap();
    public static ap stringRow64 = new ap();
    public static ap stringRow65 = new ap();
    public static ap stringRow66 = new ap();
    public static ap stringRow67 = new ap();
    public static ap stringRow68 = new ap();
    public static ap stringRow69 = new ap();
    public static ap stringRow70 = new ap();
    public static ap stringRow71 = new ap();
    public static ap stringRow72 = new ap();
    public static ap stringRow73 = new ap();
    public static ap stringRow74 = new ap();
    public static ap stringRow75 = new ap();
    public static ap stringRow76 = new ap();
    public static ap stringRow77 = new ap();
    public static ap stringRow78 = new ap();
    public static ap stringRow79 = new ap();
    public static ap stringRow80 = new ap();
    public static ap stringRow81 = new ap();
    public static ap stringRow82 = new ap();
    public static ap stringRow83 = new ap();
    public static ap stringRow84 = new ap();
    public static ap stringRow85 = new ap();
    public static ap stringRow86 = new ap();
    public static ap stringRow87 = new ap();
    public static ap stringRow88 = new ap();
    public static ap stringRow89 = new ap();
    public static ap stringRow90 = new ap();
    public static ap stringRow91 = new ap();
    public static ap stringRow92 = new ap();
    public static ap stringRow93 = new ap();
    public static ap stringRow94 = new ap();
    public static ap stringRow95 = new ap();
    public static ap stringRow96 = new ap();
    public static ap stringRow97 = new ap();
    public static ap stringRow98 = new ap();
    public static ap stringRow99 = new ap();
    public static ap stringRow100 = new ap();
    public static ap stringRow101 = new ap();
    public static ap stringRow102 = new ap();
    public static ap stringRow103 = new ap();
    public static ap stringRow104 = new ap();
    public static ap stringRow105 = new ap();
    public static ap stringRow106 = new ap();
    public static ap stringRow107 = new ap();
    public static ap stringRow108 = new ap();
    public static ap stringRow109 = new ap();
    public static ap stringRow110 = new ap();
    public static ap stringRow111 = new ap();
    public static ap stringRow112 = new ap();
    public static ap stringRow113 = new ap();
    public static ap stringRow114 = new ap();
    public static ap stringRow115 = new ap();
    public static ap stringRow116 = new ap();
    public static ap stringRow117 = new ap();
    public static ap stringRow118 = new ap();
    public static ap stringRow119 = new ap();
    public static ap stringRow120 = new ap();
    public static ap stringRow121 = new ap();
    public static ap stringRow122 = new ap();
    public static ap stringRow123 = new ap();
    public static ap stringRow124 = new ap();
    public static ap stringRow125 = new ap();
    public static ap stringRow126 = new ap();
    public static ap stringRow127 = new ap();
    public static ap stringRow128 = new ap();
    public static ap stringRow129 = new ap();
    public static ap stringRow130 = new ap();
    public static ap stringRow131 = new ap();
    public static ap stringRow132 = new ap();
    public static ap stringRow133 = new ap();
    public static ap stringRow134 = new ap();
    public static ap stringRow135 = new ap();
    public static ap stringRow136 = new ap();
    public static ap stringRow137 = new ap();
    public static ap stringRow138 = new ap();
    public static ap stringRow139 = new ap();
    public static ap stringRow140 = new ap();
    public static ap stringRow141 = new ap();
    public static ap stringRow142 = new ap();
    public static ap stringRow143 = new ap();
    public static ap stringRow144 = new ap();
    public static ap stringRow145 = new ap();
    public static ap stringRow146 = new ap();
    public static ap stringRow147 = new ap();
    public static ap stringRow148 = new ap();
    public static ap stringRow149 = new ap();
    public static ap stringRow150 = new ap();
    public static ap stringRow151 = new ap();
    public static ap stringRow152 = new ap();
    public static ap stringRow153 = new ap();
    public static ap stringRow154 = new ap();
    public static ap stringRow155 = new ap();
    public static ap stringRow156 = new ap();
    public static ap stringRow157 = new ap();
    public static ap stringRow158 = new ap();
    public static ap stringRow159 = new ap();
    public static ap stringRow160 = new ap();
    public static ap stringRow161 = new ap();
    public static ap stringRow162 = new ap();
    public static ap stringRow163 = new ap();
    public static ap stringRow164 = new ap();
    public static ap stringRow165 = new ap();
    public static ap stringRow166 = new ap();
    public static ap stringRow167 = new ap();
    public static ap stringRow168 = new ap();
    public static ap stringRow169 = new ap();
    public static ap stringRow170 = new ap();
    public static ap stringRow171 = new ap();
    public static ap stringRow172 = new ap();
    public static ap stringRow173 = new ap();
    public static ap stringRow174 = new ap();
    public static ap stringRow175 = new ap();
    public static ap stringRow176 = new ap();
    public static ap stringRow177 = new ap();
    public static ap stringRow178 = new ap();
    public static ap stringRow179 = new ap();
    public static ap stringRow180 = new ap();
    public static ap stringRow181 = new ap();
    public static ap stringRow182 = new ap();
    public static ap stringRow183 = new ap();
    public static ap stringRow184 = new ap();
    public static ap stringRow185 = new ap();
    public static ap stringRow186 = new ap();
    public static ap stringRow187 = new ap();
    public static ap stringRow188 = new ap();
    public static ap stringRow189 = new ap();
    public static ap stringRow190 = new ap();
    public static ap stringRow191 = new ap();
    public static ap stringRow192 = new ap();
    public static ap stringRow193 = new ap();
    public static ap stringRow194 = new ap();
    public static ap stringRow195 = new ap();
    public static ap stringRow196 = new ap();
    public static ap stringRow197 = new ap();
    public static ap stringRow198 = new ap();
    public static ap stringRow199 = new ap();
    public static ap stringRow200 = new ap();
    public static ap stringRow201 = new ap();
    public static ap stringRow202 = new ap();
    public static ap stringRow203 = new ap();
    public static ap stringRow204 = new ap();
    public static ap stringRow205 = new ap();
    public static ap stringRow206 = new ap();
    public static ap stringRow207 = new ap();
    public static ap stringRow208 = new ap();
    public static ap stringRow209 = new ap();
    public static ap stringRow210 = new ap();
    public static ap stringRow211 = new ap();
    public static ap stringRow212 = new ap();
    public static ap stringRow213 = new ap();
    public static ap stringRow214 = new ap();
    public static ap stringRow215 = new ap();
    public static ap stringRow216 = new ap();
    public static ap stringRow217 = new ap();
    public static ap stringRow218 = new ap();
    public static ap stringRow219 = new ap();
    public static ap stringRow220 = new ap();
    public static ap stringRow221 = new ap();
    public static ap stringRow222 = new ap();
    public static ap stringRow223 = new ap();
    public static ap stringRow224 = new ap();
    public static ap stringRow225 = new ap();
    public static ap stringRow226 = new ap();
    public static ap stringRow227 = new ap();
    public static ap stringRow228 = new ap();
    public static ap stringRow229 = new ap();
    public static ap stringRow230 = new ap();
    public static ap stringRow231 = new ap();
    public static ap stringRow232 = new ap();
    public static ap stringRow233 = new ap();
    public static ap stringRow234 = new ap();
    public static ap stringRow235 = new ap();
    public static ap stringRow236 = new ap();
    public static ap stringRow237 = new ap();
    public static ap stringRow238 = new ap();
    public static ap stringRow239 = new ap();
    public static ap stringRow240 = new ap();
    public static ap stringRow241 = new ap();
    public static ap stringRow242 = new ap();
    public static ap stringRow243 = new ap();
    public static ap stringRow244 = new ap();
    public static ap stringRow245 = new ap();
    public static ap stringRow246 = new ap();
    public static ap stringRow247 = new ap();
    public static ap stringRow248 = new ap();
    public static ap stringRow249 = new ap();
    public static ap stringRow250 = new ap();
    public static ap stringRow251 = new ap();
    public static ap stringRow252 = new ap();
    public static ap stringRow253 = new ap();
    public static ap stringRow254 = new ap();
    public static ap stringRow255 = new ap();
    public static ap stringRow256 = new ap();
    public static ap stringRow257 = new ap();
    public static ap stringRow258 = new ap();
    public static ap stringRow259 = new ap();
    public static ap stringRow260 = new ap();
    public static ap stringRow261 = new ap();
    public static ap stringRow262 = new ap();
    public static ap stringRow263 = new ap();
    public static ap stringRow264 = new ap();
    public static ap stringRow265 = new ap();
    public static ap stringRow266 = new ap();
    public static ap stringRow267 = new ap();
    public static ap stringRow268 = new ap();
    public static ap stringRow269 = new ap();
    public static ap stringRow270 = new ap();
    public static ap stringRow271 = new ap();
    public static ap stringRow272 = new ap();
    public static ap stringRow273 = new ap();
    public static ap stringRow274 = new ap();
    public static ap stringRow275 = new ap();
    public static ap stringRow276 = new ap();
    public static ap stringRow277 = new ap();
    public static ap stringRow278 = new ap();
    public static ap stringRow279 = new ap();
    public static ap stringRow280 = new ap();
    public static ap stringRow281 = new ap();
    public static ap stringRow282 = new ap();
    public static ap stringRow283 = new ap();
    public static ap stringRow284 = new ap();
    public static ap stringRow285 = new ap();
    public static ap stringRow286 = new ap();
    public static ap stringRow287 = new ap();
    public static ap stringRow288 = new ap();
    public static ap stringRow289 = new ap();
    public static ap stringRow290 = new ap();
    public static ap stringRow291 = new ap();
    public static ap stringRow292 = new ap();
    public static ap stringRow293 = new ap();
    public static ap stringRow294 = new ap();
    public static ap stringRow295 = new ap();
    public static ap stringRow296 = new ap();
    public static ap stringRow297 = new ap();
    public static ap stringRow298 = new ap();
    public static ap stringRow299 = new ap();
    public static ap stringRow300 = new ap();
    public static ap stringRow301 = new ap();
    public static ap stringRow302 = new ap();
    public static ap stringRow303 = new ap();
    public static ap stringRow304 = new ap();
    public static ap stringRow305 = new ap();
    public static ap stringRow306 = new ap();
    public static ap stringRow307 = new ap();
    public static ap stringRow308 = new ap();
    public static ap stringRow309 = new ap();
    public static ap stringRow310 = new ap();
    public static ap stringRow311 = new ap();
    public static ap stringRow312 = new ap();
    public static ap stringRow313 = new ap();
    public static ap stringRow314 = new ap();
    public static ap stringRow315 = new ap();
    public static ap stringRow316 = new ap();
    public static ap stringRow317 = new ap();
    public static ap stringRow318 = new ap();
    public static ap stringRow319 = new ap();
    public static ap stringRow320 = new ap();
    public static ap stringRow321 = new ap();
    public static ap stringRow322 = new ap();
    public static ap stringRow323 = new ap();
    public static ap stringRow324 = new ap();
    public static ap stringRow325 = new ap();
    public static ap stringRow326 = new ap();
    public static ap stringRow327 = new ap();
    public static ap stringRow328 = new ap();
    public static ap stringRow329 = new ap();
    public static ap stringRow330 = new ap();
    public static ap stringRow331 = new ap();
    public static ap stringRow332 = new ap();
    public static ap stringRow333 = new ap();
    public static ap stringRow334 = new ap();
    public static ap stringRow335 = new ap();
    public static ap stringRow336 = new ap();
    public static ap stringRow337 = new ap();
    public static ap stringRow338 = new ap();
    public static ap stringRow339 = new ap();
    public static ap stringRow340 = new ap();
    public static ap stringRow341 = new ap();
    public static ap stringRow342 = new ap();
    public static ap stringRow343 = new ap();
    public static ap stringRow344 = new ap();
    public static ap stringRow345 = new ap();
    public static ap stringRow346 = new ap();
    public static ap stringRow347 = new ap();
    public static ap stringRow348 = new ap();
    public static ap stringRow349 = new ap();
    public static ap stringRow350 = new ap();
    public static ap stringRow351 = new ap();
    public static ap stringRow352 = new ap();
    public static ap stringRow353 = new ap();
    /**
     * A loading entry is declared among the string rows here. Declaration order has no effect on
     * which CSV element an entry receives. That is fixed by its position in loadingStrings, where
     * loadingRow2 is index 2.
     */
    public static ap loadingRow2 = new ap();
    /**
     * stringRow356 and stringRow355 are declared before stringRow354. stringTable still lists them
     * in numeric order, so stringRow354 receives list element 354 whatever the declaration order.
     */
    public static ap stringRow356 = new ap();
    public static ap stringRow355 = new ap();
    public static ap loadingRow3 = new ap();
    public static ap stringRow354 = new ap();
    public static ap stringRow357 = new ap();
    public static ap stringRow358 = new ap();
    public static ap stringRow359 = new ap();
    public static ap stringRow360 = new ap();
    public static ap stringRow361 = new ap();
    public static ap stringRow362 = new ap();
    public static ap stringRow363 = new ap();
    public static ap stringRow364 = new ap();
    public static ap stringRow365 = new ap();
    public static ap stringRow366 = new ap();
    public static ap stringRow367 = new ap();
    public static ap stringRow368 = new ap();
    public static ap stringRow369 = new ap();
    public static ap stringRow370 = new ap();
    public static ap stringRow371 = new ap();
    public static ap stringRow372 = new ap();
    public static ap stringRow373 = new ap();
    public static ap stringRow374 = new ap();
    public static ap stringRow375 = new ap();
    public static ap stringRow376 = new ap();
    public static ap stringRow377 = new ap();
    public static ap stringRow378 = new ap();
    public static ap stringRow379 = new ap();
    public static ap stringRow380 = new ap();
    public static ap stringRow381 = new ap();
    public static ap stringRow382 = new ap();
    public static ap stringRow383 = new ap();
    public static ap stringRow384 = new ap();
    public static ap stringRow385 = new ap();
    public static ap stringRow386 = new ap();
    public static ap stringRow387 = new ap();
    public static ap stringRow388 = new ap();
    public static ap stringRow389 = new ap();
    public static ap stringRow390 = new ap();
    public static ap stringRow391 = new ap();
    public static ap stringRow392 = new ap();
    public static ap stringRow393 = new ap();
    public static ap stringRow394 = new ap();
    public static ap stringRow395 = new ap();
    public static ap stringRow396 = new ap();
    public static ap stringRow397 = new ap();
    public static ap stringRow398 = new ap();
    public static ap stringRow399 = new ap();
    public static ap stringRow400 = new ap();
    public static ap stringRow401 = new ap();
    public static ap stringRow402 = new ap();
    public static ap stringRow403 = new ap();
    public static ap stringRow404 = new ap();
    public static ap stringRow405 = new ap();
    public static ap stringRow406 = new ap();
    public static ap stringRow407 = new ap();
    public static ap stringRow408 = new ap();
    public static ap stringRow409 = new ap();
    public static ap stringRow410 = new ap();
    public static ap stringRow411 = new ap();
    public static ap stringRow412 = new ap();
    public static ap stringRow413 = new ap();
    public static ap stringRow414 = new ap();
    public static ap stringRow415 = new ap();
    public static ap stringRow416 = new ap();
    public static ap stringRow417 = new ap();
    public static ap stringRow418 = new ap();
    public static ap stringRow419 = new ap();
    public static ap stringRow420 = new ap();
    public static ap stringRow421 = new ap();
    public static ap stringRow422 = new ap();
    public static ap stringRow423 = new ap();
    public static ap stringRow424 = new ap();
    public static ap stringRow425 = new ap();
    public static ap stringRow426 = new ap();
    public static ap stringRow427 = new ap();
    public static ap stringRow428 = new ap();
    public static ap stringRow429 = new ap();
    public static ap stringRow430 = new ap();
    public static ap stringRow431 = new ap();
    public static ap stringRow432 = new ap();
    public static ap stringRow433 = new ap();
    public static ap stringRow434 = new ap();
    public static ap stringRow435 = new ap();
    public static ap stringRow436 = new ap();
    public static ap stringRow437 = new ap();
    public static ap stringRow438 = new ap();
    public static ap stringRow439 = new ap();
    public static ap stringRow440 = new ap();
    public static ap stringRow441 = new ap();
    public static ap stringRow442 = new ap();
    public static ap stringRow443 = new ap();
    public static ap stringRow444 = new ap();
    public static ap stringRow445 = new ap();
    public static ap stringRow446 = new ap();
    public static ap stringRow447 = new ap();
    public static ap stringRow448 = new ap();
    public static ap stringRow449 = new ap();
    public static ap stringRow450 = new ap();
    public static ap stringRow451 = new ap();
    public static ap stringRow452 = new ap();
    public static ap stringRow453 = new ap();
    public static ap stringRow454 = new ap();
    public static ap stringRow455 = new ap();
    public static ap stringRow456 = new ap();
    public static ap stringRow457 = new ap();
    public static ap stringRow458 = new ap();
    public static ap stringRow459 = new ap();
    public static ap stringRow460 = new ap();
    public static ap stringRow461 = new ap();
    public static ap stringRow462 = new ap();
    public static ap stringRow463 = new ap();
    public static ap stringRow464 = new ap();
    public static ap stringRow465 = new ap();
    public static ap stringRow466 = new ap();
    public static ap stringRow467 = new ap();
    public static ap stringRow468 = new ap();
    public static ap stringRow469 = new ap();
    public static ap stringRow470 = new ap();
    public static ap stringRow471 = new ap();
    public static ap stringRow472 = new ap();
    public static ap stringRow473 = new ap();
    public static ap stringRow474 = new ap();
    public static ap stringRow475 = new ap();
    public static ap stringRow476 = new ap();
    public static ap stringRow477 = new ap();
    public static ap stringRow478 = new ap();
    public static ap stringRow479 = new ap();
    public static ap stringRow480 = new ap();
    public static ap stringRow481 = new ap();
    public static ap stringRow482 = new ap();
    public static ap stringRow483 = new ap();
    public static ap stringRow484 = new ap();
    public static ap stringRow485 = new ap();
    public static ap stringRow486 = new ap();
    public static ap stringRow487 = new ap();
    public static ap stringRow488 = new ap();
    public static ap stringRow489 = new ap();
    public static ap stringRow490 = new ap();
    public static ap stringRow491 = new ap();
    public static ap stringRow492 = new ap();
    public static ap stringRow493 = new ap();
    public static ap stringRow494 = new ap();
    public static ap stringRow495 = new ap();
    public static ap stringRow496 = new ap();
    public static ap stringRow497 = new ap();
    public static ap stringRow498 = new ap();
    public static ap stringRow499 = new ap();
    public static ap stringRow500 = new ap();
    public static ap stringRow501 = new ap();
    public static ap stringRow502 = new ap();
    /**
     * loadingRow0 and loadingRow1 are declared only here, after stringRow502. They are the first
     * two entries of loadingStrings, so they receive elements 0 and 1 of the loading CSV list.
     */
    public static ap loadingRow0 = new ap();
    public static ap loadingRow1 = new ap();
    public static ap stringRow503 = new ap();
    public static ap stringRow504 = new ap();
    public static ap stringRow505 = new ap();
    public static ap stringRow506 = new ap();
    public static ap stringRow507 = new ap();
    public static ap stringRow508 = new ap();
    public static ap stringRow509 = new ap();
    public static ap stringRow510 = new ap();
    public static ap stringRow511 = new ap();
    public static ap stringRow512 = new ap();
    /**
     * loadingRow6 to loadingRow15 run in order here, while rows 4, 5, 16 to 19, 52 and 53 are
     * scattered below. loadingStrings lists them all in numeric order.
     */
    public static ap loadingRow6 = new ap();
    public static ap loadingRow7 = new ap();
    public static ap loadingRow8 = new ap();
    public static ap loadingRow9 = new ap();
    public static ap loadingRow10 = new ap();
    public static ap loadingRow11 = new ap();
    public static ap loadingRow12 = new ap();
    public static ap loadingRow13 = new ap();
    public static ap loadingRow14 = new ap();
    public static ap loadingRow15 = new ap();
    public static ap loadingRow19 = new ap();
    public static ap loadingRow16 = new ap();
    public static ap loadingRow17 = new ap();
    /**
     * Declared early, but loadingRow52 is index 52 of loadingStrings. It receives text only when
     * the loading CSV list has at least 53 elements.
     */
    public static ap loadingRow52 = new ap();
    public static ap loadingRow5 = new ap();
    public static ap loadingRow18 = new ap();
    public static ap loadingRow20 = new ap();
    public static ap loadingRow21 = new ap();
    public static ap loadingRow22 = new ap();
    public static ap loadingRow23 = new ap();
    public static ap loadingRow24 = new ap();
    public static ap loadingRow25 = new ap();
    public static ap loadingRow26 = new ap();
    public static ap loadingRow27 = new ap();
    public static ap loadingRow28 = new ap();
    public static ap loadingRow29 = new ap();
    public static ap loadingRow30 = new ap();
    /**
     * loadingRow53 sits at index 53, the last of loadingStrings' 54 slots. A loading CSV list of
     * exactly 54 elements fills every entry. A 55th element makes loadingStrings[54] throw
     * ArrayIndexOutOfBoundsException, which loadLoadingStrings catches.
     */
    public static ap loadingRow53 = new ap();
    public static ap loadingRow4 = new ap();
    /**
     * loadingRow31 to loadingRow51 are also the 21 entries of extraStrings, so the text that
     * loadLoadingStrings writes through loadingStrings is the text extraStrings shows.
     */
    public static ap loadingRow31 = new ap();
    public static ap loadingRow32 = new ap();
    public static ap loadingRow33 = new ap();
    public static ap loadingRow34 = new ap();
    public static ap loadingRow35 = new ap();
    public static ap loadingRow36 = new ap();
    public static ap loadingRow37 = new ap();
    public static ap loadingRow38 = new ap();
    public static ap loadingRow39 = new ap();
    public static ap loadingRow40 = new ap();
    public static ap loadingRow41 = new ap();
    public static ap loadingRow42 = new ap();
    public static ap loadingRow43 = new ap();
    public static ap loadingRow44 = new ap();
    public static ap loadingRow45 = new ap();
    public static ap loadingRow46 = new ap();
    public static ap loadingRow47 = new ap();
    public static ap loadingRow48 = new ap();
    public static ap loadingRow49 = new ap();
    public static ap loadingRow50 = new ap();
    public static ap loadingRow51 = new ap();
    /**
     * The string rows resume at 513 and continue without gaps up to 591.
     */
    public static ap stringRow513 = new ap();
    public static ap stringRow514 = new ap();
    public static ap stringRow515 = new ap();
    public static ap stringRow516 = new ap();
    public static ap stringRow517 = new ap();
    public static ap stringRow518 = new ap();
    public static ap stringRow519 = new ap();
    public static ap stringRow520 = new ap();
    public static ap stringRow521 = new ap();
    public static ap stringRow522 = new ap();
    public static ap stringRow523 = new ap();
    public static ap stringRow524 = new ap();
    public static ap stringRow525 = new ap();
    public static ap stringRow526 = new ap();
    public static ap stringRow527 = new ap();
    public static ap stringRow528 = new ap();
    public static ap stringRow529 = new ap();
    public static ap stringRow530 = new ap();
    public static ap stringRow531 = new ap();
    public static ap stringRow532 = new ap();
    public static ap stringRow533 = new ap();
    public static ap stringRow534 = new ap();
    public static ap stringRow535 = new ap();
    public static ap stringRow536 = new ap();
    public static ap stringRow537 = new ap();
    public static ap stringRow538 = new ap();
    public static ap stringRow539 = new ap();
    public static ap stringRow540 = new ap();
    public static ap stringRow541 = new ap();
    public static ap stringRow542 = new ap();
    public static ap stringRow543 = new ap();
    public static ap stringRow544 = new ap();
    public static ap stringRow545 = new ap();
    public static ap stringRow546 = new ap();
    public static ap stringRow547 = new ap();
    public static ap stringRow548 = new ap();
    public static ap stringRow549 = new ap();
    public static ap stringRow550 = new ap();
    public static ap stringRow551 = new ap();
    public static ap stringRow552 = new ap();
    public static ap stringRow553 = new ap();
    public static ap stringRow554 = new ap();
    public static ap stringRow555 = new ap();
    public static ap stringRow556 = new ap();
    public static ap stringRow557 = new ap();
    public static ap stringRow558 = new ap();
    public static ap stringRow559 = new ap();
    public static ap stringRow560 = new ap();
    public static ap stringRow561 = new ap();
    public static ap stringRow562 = new ap();
    public static ap stringRow563 = new ap();
    public static ap stringRow564 = new ap();
    public static ap stringRow565 = new ap();
    public static ap stringRow566 = new ap();
    public static ap stringRow567 = new ap();
    public static ap stringRow568 = new ap();
    public static ap stringRow569 = new ap();
    public static ap stringRow570 = new ap();
    public static ap stringRow571 = new ap();
    public static ap stringRow572 = new ap();
    public static ap stringRow573 = new ap();
    public static ap stringRow574 = new ap();
    public static ap stringRow575 = new ap();
    public static ap stringRow576 = new ap();
    public static ap stringRow577 = new ap();
    public static ap stringRow578 = new ap();
    public static ap stringRow579 = new ap();
    public static ap stringRow580 = new ap();
    public static ap stringRow581 = new ap();
    public static ap stringRow582 = new ap();
    public static ap stringRow583 = new ap();
    public static ap stringRow584 = new ap();
    public static ap stringRow585 = new ap();
    public static ap stringRow586 = new ap();
    public static ap stringRow587 = new ap();
    public static ap stringRow588 = new ap();
    public static ap stringRow589 = new ap();
    public static ap stringRow590 = new ap();
    /**
     * stringRow591 is index 591, making stringTable 592 entries long. A string CSV list with a
     * 593rd element throws ArrayIndexOutOfBoundsException in loadStringTable at element 592, and
     * nothing there catches it.
     */
    public static ap stringRow591 = new ap();

    /**
     * Holds the same objects as loadingStrings[31] to loadingStrings[51], in order, so
     * extraStrings[k] is loadingRow(31 + k). For example, extraStrings[0] is loadingRow31 and
     * extraStrings[20] is loadingRow51. No loader writes through this array itself; it sees the
     * loaded text only because the objects are shared.
     */
    public static ap[] extraStrings = {
            loadingRow31, loadingRow32, loadingRow33, loadingRow34, loadingRow35, loadingRow36, loadingRow37,
            loadingRow38, loadingRow39, loadingRow40, loadingRow41, loadingRow42, loadingRow43, loadingRow44,
            loadingRow45, loadingRow46, loadingRow47, loadingRow48, loadingRow49, loadingRow50, loadingRow51
    };

    /**
     * Holds six inner arrays with lengths 12, 4, 5, 41, 12 and 3. They hold references to
     * stringRow objects, not copies, so whatever loadStringTable writes shows through here. Within
     * a group, order is by position, not by row number; group 0 starts with stringRow14, then
     * stringRow26. In group 3, slots 4 to 29 all hold stringRow349 and slots 30 to 39 hold
     * stringRow350, so stringGroups[3][4] and stringGroups[3][29] are the same object. Slot 40
     * holds stringRow39.
     */
    public static ap[][] stringGroups = {
            {stringRow14, stringRow26, stringRow33, stringRow23, stringRow22, stringRow32, stringRow25, stringRow24, stringRow34, stringRow18, stringRow31, stringRow21},
            {stringRow27, stringRow28, stringRow29, stringRow30},
            {stringRow16, stringRow17, stringRow19, stringRow20, stringRow13},
            {stringRow36, stringRow35, stringRow37, stringRow38,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow350, stringRow350, stringRow350, stringRow350, stringRow350, stringRow350, stringRow350,
                    stringRow350, stringRow350, stringRow350, stringRow39},
            {stringRow53, stringRow54, stringRow55, stringRow56, stringRow57, stringRow58, stringRow59, stringRow62, stringRow60, stringRow63, stringRow61, stringRow64},
            {stringRow65, stringRow66, stringRow67}
    };

    /**
     * Index i holds loadingRowi for i from 0 to 53, for 54 entries. loadLoadingStrings writes
     * element i of the loading CSV list into index i, so the array order decides which field gets
     * which row.
     */
    public static ap[] loadingStrings = {
            loadingRow0, loadingRow1, loadingRow2, loadingRow3, loadingRow4, loadingRow5, loadingRow6, loadingRow7, loadingRow8, loadingRow9,
            loadingRow10, loadingRow11, loadingRow12, loadingRow13, loadingRow14, loadingRow15, loadingRow16, loadingRow17, loadingRow18, loadingRow19,
            loadingRow20, loadingRow21, loadingRow22, loadingRow23, loadingRow24, loadingRow25, loadingRow26, loadingRow27, loadingRow28, loadingRow29,
            loadingRow30, loadingRow31, loadingRow32, loadingRow33, loadingRow34, loadingRow35, loadingRow36, loadingRow37, loadingRow38, loadingRow39,
            loadingRow40, loadingRow41, loadingRow42, loadingRow43, loadingRow44, loadingRow45, loadingRow46, loadingRow47, loadingRow48, loadingRow49,
            loadingRow50, loadingRow51, loadingRow52, loadingRow53
    };

    /**
     * Index i holds stringRowi for i from 0 to 591. loadStringTable writes element i of the string
     * CSV list into index i. This array is the only link between the string CSV and the row
     * fields, so its order must stay numeric.
     */
    public static ap[] stringTable = {
            stringRow0, stringRow1, stringRow2, stringRow3, stringRow4, stringRow5, stringRow6, stringRow7, stringRow8, stringRow9,
            stringRow10, stringRow11, stringRow12, stringRow13, stringRow14, stringRow15, stringRow16, stringRow17, stringRow18, stringRow19,
            stringRow20, stringRow21, stringRow22, stringRow23, stringRow24, stringRow25, stringRow26, stringRow27, stringRow28, stringRow29,
            stringRow30, stringRow31, stringRow32, stringRow33, stringRow34, stringRow35, stringRow36, stringRow37, stringRow38, stringRow39,
            stringRow40, stringRow41, stringRow42, stringRow43, stringRow44, stringRow45, stringRow46, stringRow47, stringRow48, stringRow49,
            stringRow50, stringRow51, stringRow52, stringRow53, stringRow54, stringRow55, stringRow56, stringRow57, stringRow58, stringRow59,
            stringRow60, stringRow61, stringRow62, stringRow63, stringRow64, stringRow65, stringRow66, stringRow67, stringRow68, stringRow69,
            stringRow70, stringRow71, stringRow72, stringRow73, stringRow74, stringRow75, stringRow76, stringRow77, stringRow78, stringRow79,
            stringRow80, stringRow81, stringRow82, stringRow83, stringRow84, stringRow85, stringRow86, stringRow87, stringRow88, stringRow89,
            stringRow90, stringRow91, stringRow92, stringRow93, stringRow94, stringRow95, stringRow96, stringRow97, stringRow98, stringRow99,
            stringRow100, stringRow101, stringRow102, stringRow103, stringRow104, stringRow105, stringRow106, stringRow107, stringRow108, stringRow109,
            stringRow110, stringRow111, stringRow112, stringRow113, stringRow114, stringRow115, stringRow116, stringRow117, stringRow118, stringRow119,
            stringRow120, stringRow121, stringRow122, stringRow123, stringRow124, stringRow125, stringRow126, stringRow127, stringRow128, stringRow129,
            stringRow130, stringRow131, stringRow132, stringRow133, stringRow134, stringRow135, stringRow136, stringRow137, stringRow138, stringRow139,
            stringRow140, stringRow141, stringRow142, stringRow143, stringRow144, stringRow145, stringRow146, stringRow147, stringRow148, stringRow149,
            stringRow150, stringRow151, stringRow152, stringRow153, stringRow154, stringRow155, stringRow156, stringRow157, stringRow158, stringRow159,
            stringRow160, stringRow161, stringRow162, stringRow163, stringRow164, stringRow165, stringRow166, stringRow167, stringRow168, stringRow169,
            stringRow170, stringRow171, stringRow172, stringRow173, stringRow174, stringRow175, stringRow176, stringRow177, stringRow178, stringRow179,
            stringRow180, stringRow181, stringRow182, stringRow183, stringRow184, stringRow185, stringRow186, stringRow187, stringRow188, stringRow189,
            stringRow190, stringRow191, stringRow192, stringRow193, stringRow194, stringRow195, stringRow196, stringRow197, stringRow198, stringRow199,
            stringRow200, stringRow201, stringRow202, stringRow203, stringRow204, stringRow205, stringRow206, stringRow207, stringRow208, stringRow209,
            stringRow210, stringRow211, stringRow212, stringRow213, stringRow214, stringRow215, stringRow216, stringRow217, stringRow218, stringRow219,
            stringRow220, stringRow221, stringRow222, stringRow223, stringRow224, stringRow225, stringRow226, stringRow227, stringRow228, stringRow229,
            stringRow230, stringRow231, stringRow232, stringRow233, stringRow234, stringRow235, stringRow236, stringRow237, stringRow238, stringRow239,
            stringRow240, stringRow241, stringRow242, stringRow243, stringRow244, stringRow245, stringRow246, stringRow247, stringRow248, stringRow249,
            stringRow250, stringRow251, stringRow252, stringRow253, stringRow254, stringRow255, stringRow256, stringRow257, stringRow258, stringRow259,
            stringRow260, stringRow261, stringRow262, stringRow263, stringRow264, stringRow265, stringRow266, stringRow267, stringRow268, stringRow269,
            stringRow270, stringRow271, stringRow272, stringRow273, stringRow274, stringRow275, stringRow276, stringRow277, stringRow278, stringRow279,
            stringRow280, stringRow281, stringRow282, stringRow283, stringRow284, stringRow285, stringRow286, stringRow287, stringRow288, stringRow289,
            stringRow290, stringRow291, stringRow292, stringRow293, stringRow294, stringRow295, stringRow296, stringRow297, stringRow298, stringRow299,
            stringRow300, stringRow301, stringRow302, stringRow303, stringRow304, stringRow305, stringRow306, stringRow307, stringRow308, stringRow309,
            stringRow310, stringRow311, stringRow312, stringRow313, stringRow314, stringRow315, stringRow316, stringRow317, stringRow318, stringRow319,
            stringRow320, stringRow321, stringRow322, stringRow323, stringRow324, stringRow325, stringRow326, stringRow327, stringRow328, stringRow329,
            stringRow330, stringRow331, stringRow332, stringRow333, stringRow334, stringRow335, stringRow336, stringRow337, stringRow338, stringRow339,
            stringRow340, stringRow341, stringRow342, stringRow343, stringRow344, stringRow345, stringRow346, stringRow347, stringRow348, stringRow349,
            stringRow350, stringRow351, stringRow352, stringRow353, stringRow354, stringRow355, stringRow356, stringRow357, stringRow358, stringRow359,
            stringRow360, stringRow361, stringRow362, stringRow363, stringRow364, stringRow365, stringRow366, stringRow367, stringRow368, stringRow369,
            stringRow370, stringRow371, stringRow372, stringRow373, stringRow374, stringRow375, stringRow376, stringRow377, stringRow378, stringRow379,
            stringRow380, stringRow381, stringRow382, stringRow383, stringRow384, stringRow385, stringRow386, stringRow387, stringRow388, stringRow389,
            stringRow390, stringRow391, stringRow392, stringRow393, stringRow394, stringRow395, stringRow396, stringRow397, stringRow398, stringRow399,
            stringRow400, stringRow401, stringRow402, stringRow403, stringRow404, stringRow405, stringRow406, stringRow407, stringRow408, stringRow409,
            stringRow410, stringRow411, stringRow412, stringRow413, stringRow414, stringRow415, stringRow416, stringRow417, stringRow418, stringRow419,
            stringRow420, stringRow421, stringRow422, stringRow423, stringRow424, stringRow425, stringRow426, stringRow427, stringRow428, stringRow429,
            stringRow430, stringRow431, stringRow432, stringRow433, stringRow434, stringRow435, stringRow436, stringRow437, stringRow438, stringRow439,
            stringRow440, stringRow441, stringRow442, stringRow443, stringRow444, stringRow445, stringRow446, stringRow447, stringRow448, stringRow449,
            stringRow450, stringRow451, stringRow452, stringRow453, stringRow454, stringRow455, stringRow456, stringRow457, stringRow458, stringRow459,
            stringRow460, stringRow461, stringRow462, stringRow463, stringRow464, stringRow465, stringRow466, stringRow467, stringRow468, stringRow469,
            stringRow470, stringRow471, stringRow472, stringRow473, stringRow474, stringRow475, stringRow476, stringRow477, stringRow478, stringRow479,
            stringRow480, stringRow481, stringRow482, stringRow483, stringRow484, stringRow485, stringRow486, stringRow487, stringRow488, stringRow489,
            stringRow490, stringRow491, stringRow492, stringRow493, stringRow494, stringRow495, stringRow496, stringRow497, stringRow498, stringRow499,
            stringRow500, stringRow501, stringRow502, stringRow503, stringRow504, stringRow505, stringRow506, stringRow507, stringRow508, stringRow509,
            stringRow510, stringRow511, stringRow512, stringRow513, stringRow514, stringRow515, stringRow516, stringRow517, stringRow518, stringRow519,
            stringRow520, stringRow521, stringRow522, stringRow523, stringRow524, stringRow525, stringRow526, stringRow527, stringRow528, stringRow529,
            stringRow530, stringRow531, stringRow532, stringRow533, stringRow534, stringRow535, stringRow536, stringRow537, stringRow538, stringRow539,
            stringRow540, stringRow541, stringRow542, stringRow543, stringRow544, stringRow545, stringRow546, stringRow547, stringRow548, stringRow549,
            stringRow550, stringRow551, stringRow552, stringRow553, stringRow554, stringRow555, stringRow556, stringRow557, stringRow558, stringRow559,
            stringRow560, stringRow561, stringRow562, stringRow563, stringRow564, stringRow565, stringRow566, stringRow567, stringRow568, stringRow569,
            stringRow570, stringRow571, stringRow572, stringRow573, stringRow574, stringRow575, stringRow576, stringRow577, stringRow578, stringRow579,
            stringRow580, stringRow581, stringRow582, stringRow583, stringRow584, stringRow585, stringRow586, stringRow587, stringRow588, stringRow589,
            stringRow590, stringRow591
    };

    // next text index per dialog id while the dialog texts are reloaded
    public static short[] taskCounters = new short[550];
    /**
     * Maps a dialog id to the dialog texts for that id, kept in the order their rows appear in
     * csv/task_dialog_string.csv. loadTaskStrings creates the entries with icons and empty text,
     * and loadTaskDialogStrings later overwrites both. For that second step every id must lie
     * within 0 to 549, because the id also indexes the 550-slot taskCounters array.
     */
    public static HashMap<Integer, ArrayList<TaskDialogText>> taskDialogStrings = new HashMap<Integer, ArrayList<TaskDialogText>>();
    /**
     * Holds one TaskText per id from csv/task_string.csv. If an id repeats, put replaces the
     * earlier object, so only the object from the last such row stays in the map.
     */
    public static HashMap<Integer, TaskText> taskStrings = new HashMap<Integer, TaskText>();
    /**
     * Holds one TaskSingleText per id from csv/task_single_string.csv. missionNames, declared
     * next, is initialised to this same map object, so anything put through either name is seen
     * through the other. Assigning a new map to this field later would leave missionNames on the
     * old one.
     */
    public static HashMap<Integer, TaskSingleText> taskSingleStrings = new HashMap<Integer, TaskSingleText>();
    /** The missions' names: the same table. */
    public static HashMap<Integer, TaskSingleText> missionNames = taskSingleStrings;

    /**
     * Builds the task text objects that loadAllStrings later fills, so it must run before
     * loadAllStrings. Without it, the lookups there return null and the next setter call throws
     * NullPointerException. It reads the three task CSV files once each and stores only ids, icons
     * and names here; dialog text, task dialog and reward start as empty strings. A repeat call
     * appends to every dialog list again, while the other two maps get fresh objects.
     */
    public static void loadTaskStrings() {

        // Every row's id chooses the list its entry joins. The list order follows the row order
        // that CsvLoader returns, and loadTaskDialogStrings relies on that same order later.
        List<TaskDialogRow> dialogRows = CsvLoader.readObjects("csv/task_dialog_string.csv", TaskDialogRow.class);
        for (TaskDialogRow row : dialogRows) {
            int id = row.id;
            // The first row seen for an id creates its list, and later rows with that id append to
            // it. For example, rows with ids 5, 7 and 5 leave id 5 with two entries and id 7 with
            // one.
            if (!taskDialogStrings.containsKey(id)) {
                ArrayList<TaskDialogText> texts = new ArrayList<TaskDialogText>();
                // Only the icon comes from the row at this stage; the text is set when
                // loadTaskDialogStrings runs for a language.
                texts.add(createTaskDialogText(row.icon, ""));
                taskDialogStrings.put(id, texts);
            } else {
                // On a second call of loadTaskStrings every id already has a list, so each row
                // appends again. A list then grows by the number of rows that carry its id.
                taskDialogStrings.get(id).add(createTaskDialogText(row.icon, ""));
            }
        }

        // Task rows are keyed one-to-one by id, with no list, unlike the dialog rows above.
        List<TaskRow> taskRows = CsvLoader.readObjects("csv/task_string.csv", TaskRow.class);
        for (TaskRow row : taskRows) {
            // createTaskText takes (name, dialog, reward) in that order, so the two empty strings
            // go to dialog and reward. The name set here comes from row.name and is set again from
            // the same column in loadTaskStringTable.
            TaskText taskText = createTaskText(row.name, "", "");
            // If the map already holds this id, the new object replaces the old one. Any reference
            // a caller kept to the earlier object stops receiving later language loads.
            taskStrings.put(row.id, taskText);
        }

        // Single-text rows contribute only their id here; the text itself comes from
        // loadTaskSingleStrings.
        List<TaskSingleRow> taskSingleRows = CsvLoader.readObjects("csv/task_single_string.csv", TaskSingleRow.class);
        for (TaskSingleRow row : taskSingleRows) {
            // Starts with empty text; loadTaskSingleStrings later fills it from the column of the
            // chosen language.
            TaskSingleText taskSingleText = createTaskSingleText("");
            taskSingleStrings.put(row.id, taskSingleText);
        }
    }

    /**
     * Fills the 54 loading entries from csv/loading_string.csv. It does not touch the task maps,
     * so it can run without loadTaskStrings and apart from loadAllStrings. Its body sits in a try
     * block that catches every Exception: any failure is printed and the method returns normally,
     * leaving entries before the failing row updated and those from it on as they were.
     */
    public static void loadLoadingStrings(Language language) {
        try {
            List<StringRow> rows = CsvLoader.readObjects("csv/loading_string.csv", StringRow.class);
            // The loop bound comes from the CSV list, not from the array. With fewer than 54
            // elements the higher entries keep their earlier content. With more than 54, element
            // 54 throws ArrayIndexOutOfBoundsException, and the catch below handles it.
            for (int i = 0, n = rows.size(); i < n; i++) {
                StringRow row = rows.get(i);
                // For every entry the loop reaches, b(0) is called before c receives the chosen
                // text, in that order. Entries beyond the list size get neither call.
                loadingStrings[i].b(0);
                // Languages are compared with ==, so only the four listed constants pick their own
                // column.
                if (language == Language.English) {
                    loadingStrings[i].c(row.english);
                } else if (language == Language.Chinese) {
                    loadingStrings[i].c(row.chinese);
                } else if (language == Language.Japanese) {
                    loadingStrings[i].c(row.japanese);
                } else if (language == Language.Korean) {
                    loadingStrings[i].c(row.korean);
                } else {
                    // Any other Language value, and also null, lands here and gets the English
                    // column.
                    loadingStrings[i].c(row.english);
                }
            }
        } catch (Exception e) {
            // The exception is printed and then swallowed, so the caller gets no sign that loading
            // stopped partway.
            e.printStackTrace();
        }
    }

    /**
     * Runs the four table loaders in a fixed order for one language. The first reads
     * csv/string.csv and needs nothing beforehand; the three task loaders look up objects that
     * loadTaskStrings created. Nothing here catches exceptions, so a failure in an earlier loader
     * skips the later ones. The loading entries are not part of this call; loadLoadingStrings
     * refreshes them separately.
     */
    public static void loadAllStrings(Language language) {
        loadStringTable(language);
        // taskCounters is reset inside this loader, so repeated language switches need no extra
        // preparation by the caller.
        loadTaskDialogStrings(language);
        loadTaskStringTable(language);
        loadTaskSingleStrings(language);
    }

    /**
     * Same pattern as loadLoadingStrings, but without a try block. A read error, or a CSV list
     * with more than 592 elements, propagates to the caller of loadAllStrings, and the three task
     * loaders after it do not run.
     */
    private static void loadStringTable(Language language) {
        List<StringRow> rows = CsvLoader.readObjects("csv/string.csv", StringRow.class);
        // With fewer than 592 elements, the stringRow entries past the end of the list keep
        // whatever text they held before.
        for (int i = 0, n = rows.size(); i < n; i++) {
            StringRow row = rows.get(i);
            // As with the loading entries, b(0) runs on each reached entry before c receives the
            // column of the chosen language.
            stringTable[i].b(0);
            if (language == Language.English) {
                stringTable[i].c(row.english);
            } else if (language == Language.Chinese) {
                stringTable[i].c(row.chinese);
            } else if (language == Language.Japanese) {
                stringTable[i].c(row.japanese);
            } else if (language == Language.Korean) {
                stringTable[i].c(row.korean);
            } else {
                // Any language other than the four compared above, including null, falls back to
                // the English column.
                stringTable[i].c(row.english);
            }
        }
    }

    /**
     * Matches each row of csv/task_dialog_string.csv to the entry that loadTaskStrings made for
     * it. The k-th row with a given id goes to element k of that id's list, counted through
     * taskCounters. This works only when the file yields the same rows per id, in the same order,
     * as it did for loadTaskStrings. An id with more rows now than then makes get throw
     * IndexOutOfBoundsException.
     */
    private static void loadTaskDialogStrings(Language language) {
        //reset counters
        for (int i = 0, n = taskCounters.length; i < n; i++) {
            // The counters keep their values between calls, so without this reset a second
            // language switch would start each id at its previous count. For example, an id with 2
            // entries would start at index 2 and fail on its first row.
            taskCounters[i] = 0;
        }

        // The file is read again rather than reusing the rows from loadTaskStrings, so icons and
        // texts come from its current contents.
        List<TaskDialogRow> rows = CsvLoader.readObjects("csv/task_dialog_string.csv", TaskDialogRow.class);
        for (int i = 0, n = rows.size(); i < n; i++) {
            TaskDialogRow row = rows.get(i);
            int id = row.id;
            // Several steps can fail here. An id that loadTaskStrings never stored gives null from
            // the map, and calling get on it throws NullPointerException. An id outside 0 to 549
            // throws ArrayIndexOutOfBoundsException on taskCounters. The short counter widens to
            // int for the list index.
            TaskDialogText taskDialogString = taskDialogStrings.get(id).get(taskCounters[id]);
            // The icon is written again from the row, so a changed icon column takes effect on
            // every reload, not only when the entry was created.
            taskDialogString.setIcon(row.icon);
            if (language == Language.English) {
                taskDialogString.setText(row.english);
            } else if (language == Language.Chinese) {
                taskDialogString.setText(row.chinese);
            } else if (language == Language.Japanese) {
                taskDialogString.setText(row.japanese);
            } else if (language == Language.Korean) {
                taskDialogString.setText(row.korean);
            } else {
                taskDialogString.setText(row.english);
            }
            // The count goes up only after the entry is filled. For example, rows with ids 5, 7
            // and 5 fill 5[0], 7[0] and 5[1], leaving taskCounters[5] at 2 and taskCounters[7] at
            // 1.
            taskCounters[id]++;
        }
    }

    /**
     * Refreshes every TaskText by id. The name always comes from one column, whatever the
     * language, while reward and dialog come from the column pair of the chosen language. An id
     * missing from taskStrings gives null and the next setter call throws NullPointerException.
     * With duplicate ids, the same object is written once per row, so the last row's values stay.
     */
    private static void loadTaskStringTable(Language language) {
        List<TaskRow> rows = CsvLoader.readObjects("csv/task_string.csv", TaskRow.class);
        for (int i = 0, n = rows.size(); i < n; i++) {
            TaskRow row = rows.get(i);
            TaskText taskText = taskStrings.get(row.id);
            // Same column for every language, so task names do not change on a language switch.
            taskText.setName(row.name);
            if (language == Language.English) {
                // Reward and dialog are set as a pair from the same language, so the two always
                // match in language.
                taskText.setReward(row.rewardEnglish);
                taskText.setDialog(row.dialogEnglish);
            } else if (language == Language.Chinese) {
                taskText.setReward(row.rewardChinese);
                taskText.setDialog(row.dialogChinese);
            } else if (language == Language.Japanese) {
                taskText.setReward(row.rewardJapanese);
                taskText.setDialog(row.dialogJapanese);
            } else if (language == Language.Korean) {
                taskText.setReward(row.rewardKorean);
                taskText.setDialog(row.dialogKorean);
            } else {
                // Any unlisted language, including null, keeps the English reward and dialog.
                taskText.setReward(row.rewardEnglish);
                taskText.setDialog(row.dialogEnglish);
            }
        }
    }

    /**
     * Refreshes each TaskSingleText from the column of the chosen language. The same objects are
     * reached through missionNames, since both fields share one map.
     */
    private static void loadTaskSingleStrings(Language language) {
        List<TaskSingleRow> rows = CsvLoader.readObjects("csv/task_single_string.csv", TaskSingleRow.class);
        for (int i = 0, n = rows.size(); i < n; i++) {
            TaskSingleRow row = rows.get(i);
            // Returns null for an id that loadTaskStrings did not store from this file, and
            // setText then throws NullPointerException.
            TaskSingleText taskSingleText = taskSingleStrings.get(row.id);
            if (language == Language.English) {
                taskSingleText.setText(row.english);
            } else if (language == Language.Chinese) {
                taskSingleText.setText(row.chinese);
            } else if (language == Language.Japanese) {
                taskSingleText.setText(row.japanese);
            } else if (language == Language.Korean) {
                taskSingleText.setText(row.korean);
            } else {
                // Unlisted languages, including null, get the English text.
                taskSingleText.setText(row.english);
            }
        }
    }


    /**
     * Creates one dialog text entry and sets its icon and text from the two arguments.
     * loadTaskStrings calls it with the row icon and an empty string, and loadTaskDialogStrings
     * later overwrites both fields on the same object.
     */
    public static TaskDialogText createTaskDialogText(String dialogIcon, String dialogText) {
        TaskDialogText taskDialogString = new TaskDialogText();
        taskDialogString.setIcon(dialogIcon);
        taskDialogString.setText(dialogText);
        return taskDialogString;
    }

    /**
     * The parameters come in the order name, dialog, reward, though the setters run in the order
     * dialog, name, reward. Because of that order callers must match arguments by position;
     * loadTaskStrings passes row.name followed by two empty strings.
     */
    public static TaskText createTaskText(String taskName, String taskDialog, String taskReward) {
        TaskText taskString = new TaskText();
        taskString.setDialog(taskDialog);
        taskString.setName(taskName);
        taskString.setReward(taskReward);
        return taskString;
    }

    /**
     * Wraps a single text in a new TaskSingleText. loadTaskStrings uses it to make the empty
     * entries that loadTaskSingleStrings fills.
     */
    public static TaskSingleText createTaskSingleText(String text) {
        TaskSingleText taskSingleText = new TaskSingleText();
        taskSingleText.setText(text);
        return taskSingleText;
    }

    // The obstacles' names.
    public static ap flowerRegion = new ap("Flower"), treeRegion = new ap("Tree"), appleBasketRegion = new ap("Apple Basket");
    /**
     * These obstacle names are declared after the methods. Java runs static initialisers in
     * textual order, so they are created after the tables above; none of those tables refers to
     * them, so the order has no effect on either. No loader in this class writes to them.
     */
    public static ap appleCartRegion = new ap("Apple Cart"), boxesRegion = new ap("Boxes"), bucketsRegion = new ap("Buckets");
    /**
     * Like the fields above, each of these is built with a fixed English name and is not part of
     * stringTable, so a language switch through this class leaves it unchanged.
     */
    public static ap mushroomRegion = new ap("Mushroom"), stumpRegion = new ap("Stump"), stoneRegion = new ap("Stone");
}
