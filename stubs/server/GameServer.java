// Stand-in for the game's server: answers the client's framed requests on 127.0.0.1 from the World it holds.
package server;

import com.google.b.d;
import com.google.b.g;
import com.google.b.j;
import com.zenvonia.clashofclans.army.ui.ChatMessageItem;
import com.zenvonia.clashofclans.protocol.Ack242;
import com.zenvonia.clashofclans.protocol.Ack244;
import com.zenvonia.clashofclans.protocol.Ack245;
import com.zenvonia.clashofclans.protocol.BattleResult;
import com.zenvonia.clashofclans.protocol.BuildResponse;
import com.zenvonia.clashofclans.protocol.BuildingsSyncResponse;
import com.zenvonia.clashofclans.protocol.ClanCreateResponse;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.protocol.ClanEntryInfo;
import com.zenvonia.clashofclans.protocol.ClanLeaveResponse;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.protocol.ClanMemberEntry;
import com.zenvonia.clashofclans.protocol.ClanMemberListResponse;
import com.zenvonia.clashofclans.protocol.ClanPlayerData;
import com.zenvonia.clashofclans.protocol.ClanMemberSyncResponse;
import com.zenvonia.clashofclans.protocol.ClanStateResponse;
import com.zenvonia.clashofclans.protocol.CoinUpdate;
import com.zenvonia.clashofclans.protocol.Command;
import com.zenvonia.clashofclans.protocol.CommunityList;
import com.zenvonia.clashofclans.protocol.DownloadEntry;
import com.zenvonia.clashofclans.protocol.ErrorResponse;
import com.zenvonia.clashofclans.protocol.FlagResponse;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.clashofclans.protocol.FriendListResponse;
import com.zenvonia.clashofclans.protocol.GemUpdate;
import com.zenvonia.clashofclans.protocol.ItemUpdateResponse;
import com.zenvonia.clashofclans.protocol.LoginResponse;
import com.zenvonia.clashofclans.protocol.LogoutResponse;
import com.zenvonia.clashofclans.protocol.MemberUpdateListResponse;
import com.zenvonia.clashofclans.protocol.NoticeAck;
import com.zenvonia.clashofclans.protocol.PlayerInfo;
import com.zenvonia.clashofclans.protocol.PurchaseResponse;
import com.zenvonia.clashofclans.protocol.RenameResponse;
import com.zenvonia.clashofclans.protocol.ResourceResponse;
import com.zenvonia.clashofclans.protocol.ResultAck;
import com.zenvonia.clashofclans.protocol.ServerNotice;
import com.zenvonia.clashofclans.protocol.ShieldResponse;
import com.zenvonia.clashofclans.protocol.SignInResponse;
import com.zenvonia.clashofclans.protocol.Stats;
import com.zenvonia.clashofclans.protocol.TimeResponse;
import com.zenvonia.clashofclans.protocol.ToggleResponse;
import com.zenvonia.clashofclans.protocol.TroopDeployResponse;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.protocol.TroopListResponse;
import com.zenvonia.clashofclans.protocol.UnitListResponse;
import com.zenvonia.clashofclans.protocol.VersionResponse;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.protocol.VillageLoadResponse;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Frames both ways: length (body + 8), request id, command, body; big-endian ints. Each request
 * command is answered under command + 1 with the request id echoed.
 */
public class GameServer {
  static final int MAX_MEMBERS = 50;
  static final int TOP = 100;
  final World world;
  final Map<Long, Session> online = new ConcurrentHashMap<>();
  private final ServerSocket socket;

  public GameServer(int port, World world) throws IOException {
    this.world = world;
    socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
  }

  public int getPort() {
    return socket.getLocalPort();
  }

  /**
   * Usage: GameServer [port [csvDir [start]]]; port 0 takes a free one; start is the village a new
   * account starts with, "default" or "grown". Prints the port it listens on.
   */
  public static void main(String[] args) throws IOException {
    GameServer server = create(args.length > 0 ? Integer.parseInt(args[0]) : 0,
        args.length > 1 ? args[1] : "src/main/assets/csv", args.length > 2 ? args[2] : "default");
    System.out.println("port " + server.getPort());
    System.out.flush();
    server.serve();
  }

  /** A server with its two neighbours, listening but not yet serving. */
  public static GameServer create(int port, String csvDir) throws IOException {
    return create(port, csvDir, "default");
  }

  /** The same, its new accounts starting with the given village ("default" or "grown"). */
  public static GameServer create(int port, String csvDir, String start) throws IOException {
    World world = new World(Paths.get(csvDir));
    world.newPlayer("Neighbour", 0);
    world.newPlayer("Rival", 1);
    world.startVillage = start;
    return new GameServer(port, world);
  }

  /** Serves on a daemon thread, for a run inside another program. */
  public GameServer start() {
    Thread t = new Thread(() -> {
      try {
        serve();
      } catch (IOException ignored) {
        // closed
      }
    }, "server");
    t.setDaemon(true);
    t.start();
    return this;
  }

  public void close() throws IOException {
    socket.close();
  }

  public void serve() throws IOException {
    while (!socket.isClosed()) {
      Socket client = socket.accept();
      Thread t = new Thread(new Session(client), "session");
      t.setDaemon(true);
      t.start();
    }
  }

  final class Session implements Runnable {
    final Socket client;
    DataOutputStream out;
    World.Player player;

    Session(Socket client) {
      this.client = client;
    }

    public void run() {
      try (Socket s = client) {
        DataInputStream in = new DataInputStream(s.getInputStream());
        out = new DataOutputStream(s.getOutputStream());
        while (true) {
          int length = in.readInt() - 8;
          int id = in.readInt();
          int cmd = in.readInt();
          byte[] body = new byte[Math.max(0, length)];
          in.readFully(body);
          synchronized (world) {
            try {
              handle(cmd, id, body);
            } catch (com.google.b.l | RuntimeException e) {
              System.out.println("request " + cmd + " failed: " + e);
              send(106, id, ErrorResponse.newBuilder().setCode(e instanceof com.google.b.l ? 2 : 3).build());
            }
          }
        }
      } catch (IOException e) {
        // the client went away
      } finally {
        if (player != null) online.remove(player.id, this);
      }
    }

    synchronized void send(int cmd, int id, j message) {
      byte[] body = message.toByteArray();
      try {
        out.writeInt(body.length + 8);
        out.writeInt(id);
        out.writeInt(cmd);
        out.write(body);
        out.flush();
      } catch (IOException e) {
        online.remove(player == null ? -1 : player.id, this);
      }
    }

    void handle(int cmd, int id, byte[] b) throws IOException {
      int reply = cmd + 1;
      World.Player p = player;
      if (p != null) world.settle(p);
      switch (cmd) {
        case 1: login(id, PlayerInfo.PARSER.b(b, 0, b.length)); return;
        case 3: case 15: case 21: send(reply, id, ServerNotice.newBuilder().build()); return;
        case 23: // field 1 the client's data version (a string); the stand-in holds no newer data: no files to download
          send(reply, id, VersionResponse.newBuilder().setCode(clientVersion(b).isEmpty() ? 5 : 0).build());
          return;
        case 25: send(reply, id, TimeResponse.newBuilder().setTime(System.currentTimeMillis()).build()); return;
        case 401: send(reply, id, PurchaseResponse.newBuilder().setCode(501).build()); return; // never paid
      }
      if (p == null && cmd == 101) { // field 1 user id, field 2 token
        PlayerInfo info = PlayerInfo.PARSER.b(b, 0, b.length);
        World.Player known = world.players.get(info.getUserId());
        if (known != null && known.token.equals(info.getName())) {
          p = player = known;
          online.put(p.id, this);
        }
      }
      if (p == null) {
        send(cmd == 101 ? 102 : 106, id, cmd == 101 ? VillageLoadResponse.newBuilder().setCode(3).build()
            : ErrorResponse.newBuilder().setCode(9).build());
        return;
      }
      switch (cmd) {
        case 5: // the hero's name
          rename(id, PlayerInfo.PARSER.b(b, 0, b.length).getName());
          break;
        case 11: // the Facebook user the village is linked to
          linkFacebook(id, PlayerInfo.PARSER.b(b, 0, b.length).getName());
          break;
        case 13: { // the village's Facebook unlinked, by the user it is linked to
          String user = PlayerInfo.PARSER.b(b, 0, b.length).getName();
          int code = p.facebook == null ? 105 : p.facebook.equals(user) ? 0 : 108;
          if (code == 0) p.facebook = null;
          send(reply, id, LogoutResponse.newBuilder().setCode(code).build());
          break;
        }
        case 101:
          if (p.clanId != 0) // the player's rank in its clan, which the client takes while it waits for its village
            send(1004, 0, com.zenvonia.clashofclans.protocol.EventResponse.newBuilder().setEventId(p.role).build());
          send(reply, id, VillageLoadResponse.newBuilder().setCode(0).setVillage(world.village(p).toByteString())
              .setBackupTime(p.backupTime).setSyncTime(System.currentTimeMillis()).build());
          break;
        case 105: {
          p.saved = VillageData.PARSER.b(b, 0, b.length);
          p.backupTime = System.currentTimeMillis();
          send(reply, id, ErrorResponse.newBuilder().setCode(0).build());
          break;
        }
        case 111: battleEnd(id, Stats.PARSER.b(b, 0, b.length), 112, ""); break;
        case 113: search(id); break;
        case 115: attack(id, PlayerInfo.PARSER.b(b, 0, b.length).getUserId()); break;
        case 121: { // a shield bought (its kind in field 9), or else the start of an attack, which ends the attacker's shield
          Command c = Command.PARSER.b(b, 0, b.length);
          if (c.getLevel() == 0) p.shieldUntil = 0;
          send(reply, id, ShieldResponse.newBuilder().setCode(c.getLevel() > 0 ? shield(p, c.getLevel()) : 0).build());
          break;
        }
        case 125: { // an attack's end: fields gold, elixir, trophies, destruction, stars, time, replay; a give-up sends the time alone
          long[] f = fields(b, 6);
          if (f[6] > 1) battleEnd(id, Stats.newBuilder().setCount((int) f[0]).setScore((int) f[1]).setRank((int) f[3]).setLevel((int) f[4]).build(), 126, text(b, 7));
          else { // given up before any troop went down: no battle took place
            p.target = 0;
            send(reply, id, com.zenvonia.clashofclans.protocol.VillageResponse.newBuilder().setCode(0).build());
          }
          break;
        }
        case 123: case 233: case 235: {
          int code = world.execute(p, Command.PARSER.b(b, 0, b.length));
          send(reply, id, cmd == 123 ? BuildResponse.newBuilder().setCode(code).build()
              : cmd == 233 ? ResultAck.newBuilder().setCode(code).build()
              : ResourceResponse.newBuilder().setCode(code).build());
          break;
        }
        case 131: {
          BuildingsSyncResponse.Builder r = BuildingsSyncResponse.newBuilder().setCode(0);
          for (World.Bldg x : p.buildings.values()) {
            if (world.isObstacle(x.type)) r.addObstacles(world.entry(x));
            else r.addBuildings(world.entry(x));
          }
          send(reply, id, r.build());
          break;
        }
        case 143: { // the leaderboard's top players, by trophies
          GemUpdate.Builder r = GemUpdate.newBuilder().setCode(0);
          List<World.Player> top = new ArrayList<>(world.players.values());
          top.sort((x, y) -> y.trophies - x.trophies);
          for (World.Player o : top.subList(0, Math.min(TOP, top.size()))) {
            World.Clan c = world.clans.get(o.clanId);
            r.addGems(ClanMemberEntry.newBuilder().setPlayerId(o.id).setPlayerName(o.name).setLevel(world.townHall(o))
                .setScore(o.trophies).setFlagId(c == null ? 0 : c.badge).setClanTag(o.clanId).setClanName(c == null ? "" : c.name).build());
          }
          send(reply, id, r.build());
          break;
        }
        case 227: { // the top clans, by their members' trophies
          CoinUpdate.Builder r = CoinUpdate.newBuilder().setCode(0);
          List<World.Clan> top = new ArrayList<>(world.clans.values());
          top.sort((x, y) -> trophies(y) - trophies(x));
          for (World.Clan c : top.subList(0, Math.min(TOP, top.size())))
            r.addCoins(ClanPlayerData.newBuilder().setClanId(c.id).setName(c.name).setLevel(c.level).setScore(trophies(c))
                .setFlagId(c.badge).setRemainingLevel(c.members.size()).build());
          send(reply, id, r.build());
          break;
        }
        case 201: createClan(id, ClanData.PARSER.b(b, 0, b.length)); break;
        case 205: send(reply, id, ClanLeaveResponse.newBuilder().setCode(leaveClan(p)).build()); break;
        case 211: joinClan(id, ClanData.PARSER.b(b, 0, b.length).getClanId()); break;
        case 221: searchClans(id, ClanData.PARSER.b(b, 0, b.length).getName()); break;
        case 223: {
          World.Clan c = world.clans.get(ClanData.PARSER.b(b, 0, b.length).getClanId());
          send(reply, id, c == null ? ItemUpdateResponse.newBuilder().setCode(200).build()
              : ItemUpdateResponse.newBuilder().setCode(0).setDetails(clanData(c)).build());
          break;
        }
        case 225: { // a clan's members (the given id, else the player's own); asked with neither, the clans the player can join
          long clanId = ClanData.PARSER.b(b, 0, b.length).getClanId();
          World.Clan c = world.clans.get(clanId != 0 ? clanId : p.clanId);
          TroopListResponse.Builder r = TroopListResponse.newBuilder().setCode(c == null && (clanId != 0 || p.clanId != 0) ? 200 : 0);
          if (c != null) for (long m : c.members) r.addTroops(member(world.players.get(m)));
          else if (clanId == 0 && p.clanId == 0) for (World.Clan o : world.clans.values()) if (o.members.size() < MAX_MEMBERS) // a row as a member's: badge, name, level and members as the count pair, trophies
            r.addTroops(TroopEntry.newBuilder().setId(o.id).setLevel(o.badge).setName(o.name).setTrophies(o.level).setDonated(o.members.size()).setReceived(trophies(o)).build());
          send(reply, id, r.build());
          break;
        }
        case 251: {
          World.Clan c = world.clans.get(p.clanId);
          ClanMemberListResponse.Builder r = ClanMemberListResponse.newBuilder().setCode(c == null ? 200 : 0);
          if (c != null) for (int i = c.chat.size() - 1; i >= 0; i--) r.addMembers(c.chat.get(i)); // the newest first, as the chat loads it
          send(reply, id, r.build());
          break;
        }
        case 253: {
          World.Clan c = world.clans.get(p.clanId);
          send(reply, id, NoticeAck.newBuilder().build());
          if (c != null) {
            ClanEntry e = ClanEntry.newBuilder().setId(c.chat.size() + 1).setType(1).setSenderId(p.id).setSenderName(p.name).setReceiverId(c.id)
                .setText(DownloadEntry.PARSER.b(b, 0, b.length).getName()).build(); // the text is field 1
            c.chat.add(e);
            for (long m : c.members) push(m, 1001, CommunityList.newBuilder().addClans(e).build());
          }
          break;
        }
        case 203: case 207: { // the leader gives a member a rank (TroopEntry id, roleId), or an elder or leader puts one out (ClanEntry receiverId, text)
          World.Clan c = world.clans.get(p.clanId);
          TroopEntry t = cmd == 203 ? TroopEntry.PARSER.b(b, 0, b.length) : null;
          ClanEntry k = cmd == 207 ? ClanEntry.PARSER.b(b, 0, b.length) : null;
          World.Player m = world.players.get(t != null ? t.getId() : k.getReceiverId());
          boolean ok = c != null && m != null && m != p && m.clanId == c.id && (t != null ? p.role == 2 && t.getRoleId() >= 0
              && t.getRoleId() <= 2 : m.role < p.role);
          send(204, id, ToggleResponse.newBuilder().setCode(ok ? 0 : 2).build());
          if (ok && t != null) {
            m.role = t.getRoleId();
            if (m.role == 2) p.role = 1;
            news(c, m.role == 2 ? 6 : m.role == 1 ? 7 : 8, m.id, p.id, ""); // the chat tells the clan, and each their new rank
          } else if (ok) {
            c.members.remove(m.id);
            m.clanId = 0;
            m.role = 0;
            push(m.id, 1003, UnitListResponse.newBuilder().addUnits(ClanMember2.newBuilder().setAction(2).setVisitorId(p.id)
                .setTimestamp(System.currentTimeMillis()).setTitle(p.name).setMessage(k.getText()).build()).build());
            news(c, 2, p.id, m.id, k.getText());
          }
          break;
        }
        case 237: { // the leader's edit of the clan: description and badge (ClanData)
          World.Clan c = world.clans.get(p.clanId);
          ClanData d = ClanData.PARSER.b(b, 0, b.length);
          if (c != null && p.role == 2) {
            c.description = d.getDescription();
            c.badge = d.getBadgeId();
          }
          send(reply, id, FlagResponse.newBuilder().setCode(c != null && p.role == 2 ? 0 : 2).build());
          break;
        }
        case 241: case 243: { // a mail to the clan, a request for troops: both go to the clan's chat
          World.Clan c = world.clans.get(p.clanId);
          String text = ClanEntry.PARSER.b(b, 0, b.length).getText();
          send(reply, id, cmd == 241 ? Ack242.newBuilder().build() : Ack244.newBuilder().build());
          if (c != null) news(c, cmd == 241 ? 5 : 9, p.id, c.id, text);
          break;
        }
        case 247: { // a troop given to a member's request (FriendEntry receiverId, troopTypeId, count): every member hears of it
          World.Clan c = world.clans.get(p.clanId);
          FriendEntry f = FriendEntry.PARSER.b(b, 0, b.length);
          World.Player r = world.players.get(f.getReceiverId());
          send(245, id, Ack245.newBuilder().build());
          world.spent(p, f.getTroopTypeId(), f.getCount()); // gone from the donor's camps
          if (c != null && r != null && r != p && r.clanId == c.id) {
            FriendEntry given = FriendEntry.newBuilder().setReceiverId(r.id).setTroopTypeId(f.getTroopTypeId()).setCount(f.getCount())
                .setDonorName(p.name).setLevel(p.troopLevels.getOrDefault(f.getTroopTypeId(), 1)).build(); // at the level the donor has it
            r.castle.add(given); // the requester's castle keeps it
            for (int i = c.chat.size() - 1; i >= 0; i--) { // and the requester's open request what was given to it, filled (5) at its capacity
              ClanEntry e = c.chat.get(i);
              if (e.getType() != 9 || e.getSenderId() != r.id || e.getState() != 1) continue;
              int sum = e.getGiven() + world.housingSpace(f.getTroopTypeId());
              c.chat.set(i, ClanEntry.newBuilder().setId(e.getId()).setType(9).setState(sum >= ChatMessageItem.REQUEST_CAPACITY ? 5 : 1).setSenderId(r.id)
                  .setSenderName(e.getSenderName()).setReceiverId(e.getReceiverId()).setText(e.getText()).setGiven(sum).build());
              break;
            }
            p.counted.merge("donated", f.getCount(), Integer::sum); // the donor's task counts it
            for (long m : c.members) push(m, 1002, FriendListResponse.newBuilder().addFriends(given).build());
          }
          break;
        }
        case 301: {
          MemberUpdateListResponse.Builder r = MemberUpdateListResponse.newBuilder().setCode(0);
          for (ClanMember2 e : p.inbox) r.addMembers(e);
          send(reply, id, r.build());
          break;
        }
        default:
          System.out.println("unknown request " + cmd);
      }
    }

    private void login(int id, PlayerInfo info) {
      World.Player p = world.players.get(info.getUserId());
      boolean known = p != null;
      if (known ? !p.token.equals(info.getName()) : info.getUserId() > 0) { // no id (0 or below) asks for a new account
        send(2, id, SignInResponse.newBuilder().setCode(known ? 101 : 100).build());
        return;
      }
      if (!known) {
        p = world.newPlayer("", info.getLevel());
        if (info.hasLevel()) p.heroes.put(p.hero, 1); // the hero the new player chose in the guide, unlocked
        p.name = "Player" + p.id;
      }
      Session old = online.put(p.id, this);
      if (old != null && old != this) {
        old.send(1000, 0, ServerNotice.newBuilder().build());
        old.player = null;
      }
      player = p;
      // a new account goes first: the client's sign-in answer saves the login it then holds
      if (!known) send(6, id, LoginResponse.newBuilder().setCode(0).setUserId(p.id).setTimestamp(System.currentTimeMillis())
          .setHeroType(p.hero).setName(p.token).setToken(p.name).build()); // the client keeps field 5 as its token
      send(2, id, SignInResponse.newBuilder().setCode(0).setVibrationOn(p.facebook != null) /* a Facebook bound */.setNotificationsOn(false) /* the ads not bought away: no purchase is paid */.build());
    }

    /** A Facebook user already linked to another village answers that village (its player, and the login to change to it). */
    private void linkFacebook(int id, String user) {
      World.Player p = player;
      RenameResponse.Builder r = RenameResponse.newBuilder().setUserId(p.id).setName(p.name).setNewName(user);
      for (World.Player o : world.players.values())
        if (o != p && user.equals(o.facebook)) {
          send(12, id, r.setCode(106).setUserId(o.id).setName(o.name).setNewName(o.token).build());
          return;
        }
      int code = user.equals(p.facebook) ? 104 : 0;
      p.facebook = user;
      send(12, id, r.setCode(code).build());
    }

    /** The answer (6) carries the player's hero and name, as a new account's; the client builds its player anew from it, so its village follows. */
    private void rename(int id, String name) {
      World.Player p = player;
      LoginResponse.Builder r = LoginResponse.newBuilder().setUserId(p.id).setTimestamp(System.currentTimeMillis()).setHeroType(p.hero).setName(p.token);
      for (World.Player o : world.players.values()) {
        if (o != p && o.name.equals(name)) {
          send(6, id, r.setCode(107).build()); // the name taken
          return;
        }
      }
      if (name == null || name.trim().isEmpty()) {
        send(6, id, r.setCode(103).build());
        return;
      }
      p.name = name;
      send(6, id, r.setCode(0).setToken(p.name).build());
      send(102, 0, VillageLoadResponse.newBuilder().setCode(0).setVillage(world.village(p).toByteString())
          .setBackupTime(p.backupTime).setSyncTime(System.currentTimeMillis()).build());
    }

    private void search(int id) {
      List<World.Player> others = new ArrayList<>();
      for (World.Player o : world.players.values())
        if (o != player && o.shieldUntil < System.currentTimeMillis()) others.add(o);
      if (others.size() > 1) others.remove(world.players.get(player.target)); // a next search skips the one just seen
      if (others.isEmpty()) others.add(world.newPlayer("Neighbour", 0)); // every other village shielded: a new one to attack
      World.Player o = others.get(world.random.nextInt(others.size()));
      player.target = o.id;
      send(114, id, record(0, world.village(o).toByteString()));
    }

    private void attack(int id, long userId) {
      World.Player o = world.players.get(userId != 0 ? userId : player.target);
      TroopDeployResponse.Builder r = TroopDeployResponse.newBuilder();
      if (o == null || o == player) r.setCode(100);
      else {
        player.target = o.id;
        r.setCode(0).setVillage(world.village(o).toByteString());
      }
      send(116, id, r.build());
    }

    /** Stats: level = stars, count = gold, score = elixir, rank = destruction percent. */
    /** The replay (the attacker's deploys as text) is kept with the defender's log entry, which reaches the defender at once if online. */
    private void battleEnd(int id, Stats s, int answer, String replay) {
      World.Player p = player, o = world.players.get(p.target);
      world.spent(p, replay); // the troops sent are gone from the attacker's camps
      if (o == null) {
        send(answer, id, answer == 112 ? BattleResult.newBuilder().setCode(100).build() : com.zenvonia.clashofclans.protocol.VillageResponse.newBuilder().setCode(2).build());
        return;
      }
      // loot is what the defender holds, at most a fifth of it
      world.countBattle(p, s.getCount(), s.getLevel(), s.getRank()); // the tasks count what the client's result counts
      int gold = Math.min(Math.max(0, s.getCount()), o.gold / 5);
      int elixir = Math.min(Math.max(0, s.getScore()), o.elixir / 5);
      o.gold -= gold;
      o.elixir -= elixir;
      world.add(p, World.GOLD, gold);
      world.add(p, World.ELIXIR, elixir);
      int trophies = Math.min(o.trophies, s.getLevel() * 10);
      p.trophies += s.getLevel() > 0 ? s.getLevel() * 10 : -Math.min(p.trophies, 10);
      o.trophies -= trophies;
      int hours = s.getRank() >= world.global("BATTLE_SHIELD_2_PERCENT") ? world.global("BATTLE_SHIELD_2_HOURS")
          : s.getRank() >= world.global("BATTLE_SHIELD_1_PERCENT") ? world.global("BATTLE_SHIELD_1_HOURS") : 0;
      o.shieldUntil = Math.max(o.shieldUntil, System.currentTimeMillis() + hours * 3600000L);
      o.inbox.add(ClanMember2.newBuilder().setAction(s.getLevel()).setVisitorId(p.id).setTimestamp(System.currentTimeMillis())
          .setTitle(p.name).setMessage(gold + " " + elixir + " " + trophies + " " + s.getRank()).setSubtitle(replay).build());
      push(o.id, 302, MemberUpdateListResponse.newBuilder().setCode(0).addMembers(o.inbox.get(o.inbox.size() - 1)).build());
      push(o.id, 102, VillageLoadResponse.newBuilder().setCode(0).setVillage(world.village(o).toByteString()) // the defender's game loads what the server holds
          .setBackupTime(o.backupTime).setSyncTime(System.currentTimeMillis()).build());
      p.target = 0;
      send(answer, id, answer == 112 ? BattleResult.newBuilder().setCode(0).setVillage(world.village(o).toByteString()).build()
          : com.zenvonia.clashofclans.protocol.VillageResponse.newBuilder().setCode(0).build());
    }

    private int shield(World.Player p, int kind) {
      String[] names = { "ONE_DAY", "TWO_DAY", "ONE_WEEK" };
      int[] days = { 1, 2, 7 };
      if (kind < 1 || kind > 3) return World.BAD;
      long now = System.currentTimeMillis();
      if (p.shieldCooldownUntil[kind - 1] > now) return 401;
      if (!world.spend(p, World.GEM, world.global(names[kind - 1] + "_SHIELD_COST"))) return World.SHORT;
      p.shieldUntil = Math.max(p.shieldUntil, now) + days[kind - 1] * 86400000L;
      p.shieldCooldownUntil[kind - 1] = now + world.global(names[kind - 1] + "_SHIELD_COOLDOWN_DAYS") * 86400000L;
      return 0;
    }

    private void createClan(int id, ClanData data) {
      World.Player p = player;
      ClanCreateResponse.Builder r = ClanCreateResponse.newBuilder();
      int res = World.resource(world.globalText("CREATE_CLAN_RESOURCE"));
      if (p.clanId != 0) r.setCode(10);
      else if (data.getName() == null || data.getName().trim().isEmpty() || findClan(data.getName()) != null) r.setCode(1);
      else if (!world.spend(p, res, world.global("CREATE_CLAN_COST"))) r.setCode(100);
      else {
        World.Clan c = world.newClan(data.getName(), data.getDescription(), data.getBadgeId());
        c.members.add(p.id);
        p.clanId = c.id;
        p.role = 2;
        r.setCode(0).setClanId(c.id).setClanName(c.name).setClanLevel(c.level);
      }
      send(202, id, r.build());
    }

    private World.Clan findClan(String name) {
      for (World.Clan c : world.clans.values()) if (c.name.equalsIgnoreCase(name.trim())) return c;
      return null;
    }

    private void joinClan(int id, long clanId) {
      World.Player p = player;
      World.Clan c = world.clans.get(clanId);
      ClanStateResponse.Builder r = ClanStateResponse.newBuilder();
      if (c == null) r.setCode(200);
      else if (p.clanId != 0) r.setCode(201);
      else if (c.members.size() >= MAX_MEMBERS) r.setCode(212);
      else {
        for (long m : c.members)
          push(m, 1003, UnitListResponse.newBuilder().addUnits(ClanMember2.newBuilder().setAction(1).setVisitorId(p.id)
              .setTimestamp(System.currentTimeMillis()).setTitle(p.name).build()).build());
        c.members.add(p.id);
        p.clanId = c.id;
        p.role = 0;
        r.setCode(0).setClanId(c.id).setClanName(c.name).setClanLevel(c.level);
      }
      send(212, id, r.build());
    }

    private int leaveClan(World.Player p) {
      World.Clan c = world.clans.get(p.clanId);
      if (c == null) return 1;
      c.members.remove(p.id);
      p.clanId = 0;
      if (c.members.isEmpty()) world.clans.remove(c.id);
      else news(c, 4, p.id, c.id, ""); // the clan hears of the leave
      if (!c.members.isEmpty() && p.role == 2) {
        world.players.get(c.members.get(0)).role = 2;
        news(c, 6, c.members.get(0), p.id, ""); // and of its new leader, told as a rank the leader gives
      }
      p.role = 0;
      return 0;
    }

    private void searchClans(int id, String query) {
      ClanMemberSyncResponse.Builder r = ClanMemberSyncResponse.newBuilder();
      int found = 0;
      for (World.Clan c : world.clans.values()) {
        if (query == null || c.name.toLowerCase().contains(query.trim().toLowerCase())) {
          r.addEntries(ClanEntryInfo.newBuilder().setId(c.id).setName(c.name).setBadge(c.badge).setLevel(c.level)
              .setMemberCount(c.members.size()).setTrophies(trophies(c)).build());
          found++;
        }
      }
      send(222, id, r.setCode(found == 0 ? 200 : 0).build());
    }

    private int trophies(World.Clan c) {
      int t = 0;
      for (long m : c.members) t += world.players.get(m).trophies;
      return t;
    }

    private ClanData clanData(World.Clan c) {
      ClanData.Builder d = ClanData.newBuilder().setClanId(c.id).setName(c.name).setDescription(c.description)
          .setBadgeId(c.badge).setLevel(c.level).setTrophies(trophies(c)).setMemberCount(c.members.size())
          .setMaxMembers(MAX_MEMBERS);
      for (long m : c.members) d.addMembers(member(world.players.get(m)));
      return d.build();
    }

    private TroopEntry member(World.Player m) {
      return TroopEntry.newBuilder().setId(m.id).setName(m.name).setLevel(world.townHall(m)).setTrophies(m.trophies)
          .setRoleId(m.role).build();
    }

    /** A clan's chat entry of a kind (1 text, 2 put out, 5 mail, 6 to 8 new ranks, 9 a troop request, open), sent to its members. */
    private void news(World.Clan c, int type, long sender, long receiver, String text) {
      ClanEntry e = ClanEntry.newBuilder().setId(c.chat.size() + 1).setType(type).setState(type == 9 ? 1 : 0).setSenderId(sender)
          .setSenderName(world.players.get(sender).name).setReceiverId(receiver).setText(text).build();
      c.chat.add(e);
      for (long m : c.members) push(m, 1001, CommunityList.newBuilder().addClans(e).build());
    }

    private void push(long playerId, int cmd, j message) {
      Session s = online.get(playerId);
      if (s != null) s.send(cmd, 0, message);
    }
  }

  /** Record has no builder: recordId (1) and data (2) written by hand. */
  /** Field 1 of a version check: the version the client's data has, empty when none was sent. */
  static String clientVersion(byte[] b) throws IOException {
    com.google.protobuf.CodedInputStream in = com.google.protobuf.CodedInputStream.newInstance(b);
    for (int tag; (tag = in.readTag()) != 0;) {
      if (tag == ((1 << 3) | 2)) return in.readString();
      in.skipField(tag);
    }
    return "";
  }

  /** A message's string field, empty when absent. */
  static String text(byte[] b, int field) throws IOException {
    com.google.protobuf.CodedInputStream in = com.google.protobuf.CodedInputStream.newInstance(b);
    for (int tag; (tag = in.readTag()) != 0;) {
      if (tag == ((field << 3) | 2)) return in.readString();
      in.skipField(tag);
    }
    return "";
  }

  /** The first n varint fields of a message, 0 where absent, and after them how many fields it holds. */
  static long[] fields(byte[] b, int n) throws IOException {
    long[] f = new long[n + 1];
    com.google.protobuf.CodedInputStream in = com.google.protobuf.CodedInputStream.newInstance(b);
    for (int tag; (tag = in.readTag()) != 0; f[n]++) {
      if ((tag & 7) == 0 && (tag >>> 3) >= 1 && (tag >>> 3) <= n) f[(tag >>> 3) - 1] = in.readInt64();
      else in.skipField(tag);
    }
    return f;
  }

  static j record(final int code, final d data) {
    return new j() {
      public void a(g output) throws IOException {
        output.a(1, code);
        if (data != null) output.a(2, data);
      }

      public int i() {
        return g.c(1, code) + (data != null ? g.b(2, data) : 0);
      }
    };
  }
}
