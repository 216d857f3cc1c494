// Stand-in for the app's backend: everything the local server knows, in memory. Handlers run one at
// a time while holding this object's lock; methods called from elsewhere (tests, the start command)
// are synchronized. A later area keeps its own state in its own class through area(Class).
package com.template.stubserver;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {

    /** A row of the level/privilege table; field names as the app's UserHierarchyResp. */
    public static class Level {
        public long roleId;
        public String roleName;
        public String roleCode;
        public String roleBadge;
        public int experiencePoints;
        public int recommendEveryWeek;
        public int recommendEveryWeekTimes;
        public int searchSeenUser;
        public int topLastPost;
        public int topLastPostHours;
        public int lookWhoLikeMeNumber;
        public int viewPhotoNumber;
        public int viewVideoNumber;
        public int chatEverydayNumber;
        public String chatFontColor;
        public int lookMessageRead;
        public int topChatMessage;
        public int topChatMessageHours;
    }

    /** Field names as the app's SectorEntity / CareerEntity. */
    public static class Sector {
        public final String sectorName;
        public final List<Career> careerList = new ArrayList<>();

        Sector(String sectorName) {
            this.sectorName = sectorName;
        }
    }

    public static class Career {
        public final int careerId;
        public final String careerName;

        Career(int careerId, String careerName) {
            this.careerId = careerId;
            this.careerName = careerName;
        }
    }

    /** UpgradeResp.latest: status "available" = optional, "obsolete" = ignore, else forced. */
    public static class Latest {
        public String version;
        public String status;
        public String path;
        public String msg;
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** userId has blocked blockId. */
    public static class Block {
        public final int userId;
        public final int blockId;
        public final long time = System.currentTimeMillis();

        Block(int userId, int blockId) {
            this.userId = userId;
            this.blockId = blockId;
        }
    }

    /** userId hearted beenLikedUserId. */
    public static class Favour {
        public final int userId;
        public final int beenLikedUserId;
        public final long time = System.currentTimeMillis();

        Favour(int userId, int beenLikedUserId) {
            this.userId = userId;
            this.beenLikedUserId = beenLikedUserId;
        }
    }

    /** viewer looked at viewed's profile: times, and the time of the first and the last look. */
    public static class Visit {
        public final int viewer;
        public final int viewed;
        public int times;
        public long first = System.currentTimeMillis();
        public long last = first;

        public Visit(int viewer, int viewed) {
            this.viewer = viewer;
            this.viewed = viewed;
        }
    }

    /** An album photo (video false) or video of a user. */
    public static class Media {
        public final int id;
        public final int userId;
        public final String url;
        public final boolean video;
        public final String mimetype;
        public final long size;
        /** Photos: 0 personal, 1 from moments. */
        public int type;

        Media(int id, int userId, String url, boolean video, String mimetype, long size) {
            this.id = id;
            this.userId = userId;
            this.url = url;
            this.video = video;
            this.mimetype = mimetype;
            this.size = size;
        }
    }

    /** A chat group made by createGroup between userId and toUserId. */
    public static class Group {
        public final String groupId;
        public final int userId;
        public final int toUserId;

        Group(String groupId, int userId, int toUserId) {
            this.groupId = groupId;
            this.userId = userId;
            this.toUserId = toUserId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> resetTickets = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    public final List<Level> levels = new ArrayList<>();
    /** Per viewer, day and kind (photo, video, likeMe, chat): the ids already opened. */
    final Map<String, Set<String>> used = new HashMap<>();
    public final List<Block> blocks = new ArrayList<>();
    public final List<Favour> favours = new ArrayList<>();
    /** Profile looks, in the order of the first look. */
    public final List<Visit> visits = new ArrayList<>();
    public final List<Media> media = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    /** Reports (reporter, type, id, reason) already made. */
    final Set<String> reports = new HashSet<>();
    /** New posts of hearted users not yet seen, per user (community adds to it). */
    public final Map<Integer, Integer> newPostTips = new HashMap<>();
    /** Attribution reports and agent access logs, as received. */
    public final List<String> reportLog = new ArrayList<>();
    public final List<Sector> sectors = new ArrayList<>();
    /** Chat messages and nicknames holding one of these are refused by commonFilter. */
    public final List<String> filterWords = new ArrayList<>(Arrays.asList("微信", "vx", "qq", "转账", "加群"));
    /** The newest app version, null while there is none newer than any client. */
    Latest latest;
    /** Share/download link of the app; the server's own base URL when unset. */
    public String downloadUrl;
    private final Map<Class<?>, Object> areas = new HashMap<>();

    State() {
        int[] exp = {0, 100, 300, 600, 1000, 1500, 2100, 2800};
        for (int n = 1; n <= exp.length; n++) {
            Level l = new Level();
            l.roleId = n;
            l.roleName = "LV" + n;
            l.roleCode = "LV" + n;
            l.experiencePoints = exp[n - 1];
            l.recommendEveryWeek = n >= 3 ? 1 : 0;
            l.recommendEveryWeekTimes = n >= 3 ? n - 2 : 0;
            l.searchSeenUser = n >= 2 ? 1 : 0;
            l.topLastPost = n >= 4 ? 1 : 0;
            l.topLastPostHours = n >= 4 ? 2 * (n - 3) : 0;
            l.lookWhoLikeMeNumber = 2 * n;
            l.viewPhotoNumber = 5 * n;
            l.viewVideoNumber = 2 * n;
            l.chatEverydayNumber = 5 * n;
            l.chatFontColor = n >= 5 ? "#FF6A6A" : "#333333";
            l.lookMessageRead = n >= 5 ? 1 : 0;
            l.topChatMessage = n >= 6 ? 1 : 0;
            l.topChatMessageHours = n >= 6 ? n - 5 : 0;
            levels.add(l);
        }
        String[][] careers = {
                {"互联网", "程序员", "产品经理", "设计师", "运营"},
                {"金融", "银行职员", "会计", "投资顾问"},
                {"教育", "教师", "学生", "培训师"},
                {"医疗", "医生", "护士", "药剂师"},
                {"服务业", "厨师", "销售", "自由职业"}};
        int careerId = 1;
        for (String[] row : careers) {
            Sector s = new Sector(row[0]);
            for (int i = 1; i < row.length; i++) s.careerList.add(new Career(careerId++, row[i]));
            sectors.add(s);
        }
    }

    /** A later area's own state, made once with its no-argument constructor. */
    public synchronized <T> T area(Class<T> type) {
        Object o = areas.get(type);
        if (o == null) {
            try {
                o = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, o);
        }
        return type.cast(o);
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The next id of any record (users, media, groups...): ids never repeat. */
    public synchronized int newId() {
        return nextId++;
    }

    /** A new account for this phone; its profile is still to be saved. */
    public synchronized User register(String mobile) {
        User u = new User(newId(), mobile);
        users.put(u.id, u);
        return u;
    }

    public synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Sends a fresh 6-digit code to this phone. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True, and the code is used up, when it is the one last sent to this phone. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized String newTicket(String phone) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        resetTickets.put(phone, ticket);
        return ticket;
    }

    /** Stores a file in a new folder under its own name (the app knows an upload by it); returns the path. */
    public synchronized String putFile(String fileName, String contentType, byte[] bytes) {
        String name = "f" + (files.size() + 1) + "/" + (fileName == null ? "file" : fileName.substring(fileName.lastIndexOf('/') + 1));
        if (contentType == null || contentType.contains("*")) contentType = URLConnection.guessContentTypeFromName(name);
        files.put(name, new StoredFile(contentType == null ? "application/octet-stream" : contentType, bytes));
        return name;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    public synchronized Level level(int roleId) {
        for (Level l : levels) if (l.roleId == roleId) return l;
        return levels.get(0);
    }

    /** Adds experience; the level rises to the highest one of the table it reaches (an operator's level stays). */
    public synchronized void addExperience(User u, int points) {
        u.experiencePoints += points;
        for (Level l : levels) if (l.experiencePoints <= u.experiencePoints && l.roleId > u.level) u.level = (int) l.roleId;
    }

    /** Publishes a newer app version (path: the APK's URL); clients older than it are offered it. */
    public synchronized void setUpgrade(String version, String status, String msg, String path) {
        latest = new Latest();
        latest.version = version;
        latest.status = status;
        latest.msg = msg;
        latest.path = path;
    }

    /** Marks an id as opened today by this viewer if the level's daily number allows it. */
    synchronized boolean allow(int viewer, String kind, String target, int perDay) {
        Set<String> ids = used.get(viewer + "|" + LocalDate.now() + "|" + kind);
        if (ids == null) used.put(viewer + "|" + LocalDate.now() + "|" + kind, ids = new HashSet<>());
        if (target == null) return ids.size() < perDay;
        if (ids.contains(target)) return true;
        if (ids.size() >= perDay) return false;
        ids.add(target);
        return true;
    }

    public synchronized boolean blocked(int userId, int blockId) {
        for (Block b : blocks) if (b.userId == userId && b.blockId == blockId) return true;
        return false;
    }

    public synchronized Favour favour(int userId, int beenLikedUserId) {
        for (Favour f : favours) if (f.userId == userId && f.beenLikedUserId == beenLikedUserId) return f;
        return null;
    }

    /** True the first time this report is made. */
    synchronized boolean report(int reporter, int type, String id, int reason) {
        return reports.add(reporter + "|" + type + "|" + id + "|" + reason);
    }

    public synchronized Career career(int careerId) {
        for (Sector s : sectors) for (Career c : s.careerList) if (c.careerId == careerId) return c;
        return null;
    }
}
