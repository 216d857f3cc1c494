/*
 * Keeps two static sets of blocked user ids, held as HashMap keys: the "my" list and the "other"
 * list. Filter methods for feed, comment, favour, same-city and chat data remove any entry whose
 * user id is in either set. They edit the passed list in place through its iterator and return it.
 * initBlackList and initOtherBlackList replace a whole set and post an OperUserInBlackListEvent
 * only when its contents changed. addOneInBlackList and removeOneInBlackList edit the my set one
 * id at a time and post on each real change.
 */
package com.template.base.module.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.event.OperUserInBlackListEvent;
import com.template.base.module.model.bean.ChatGroupBean;
import com.template.base.module.model.bean.CommentAllBean;
import com.template.base.module.model.bean.SameCityBean;
import com.template.base.module.model.bean.SquareBean;
import com.template.base.module.model.bean.SquateUserMsgBean;
import com.template.base.module.model.entity.BlackListEntity;
import com.template.base.module.model.entity.MyFavourBean;
import com.template.lib.net.manager.UserManager;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BlackListFilterUtil {

    /**
     * Key and value are the same id string, and only keys are looked up. Null until init,
     * initBlackList or getBlackList creates it; lookups treat null as empty.
     */
    private static HashMap<String, String> inMyblackListMap;
    /**
     * Null until initOtherBlackList runs, so before that no id counts as in the other list.
     */
    private static HashMap<String, String> inOtherblackListMap;

    /**
     * Only makes sure the my map exists so that later add and remove calls find one; it loads no
     * ids.
     */
    public static void init() {
        getBlackList();
    }

    /**
     * Null or empty input returns a new empty list rather than the argument. Each item is looked
     * up by getId, falling back to getUserId when the id is 0; for example, id 0 with userId 42
     * looks up "42".
     */
    public static List<MyFavourBean.FavourBean> FilterFavour(List<MyFavourBean.FavourBean> favourBeans) {
        if (favourBeans == null || favourBeans.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<MyFavourBean.FavourBean> iterator = favourBeans.iterator();
        while (iterator.hasNext()) {
            MyFavourBean.FavourBean favourBean = iterator.next();
            int userId = favourBean.getId();
            if (favourBean.getId() == 0) {
                userId = favourBean.getUserId();
            }
            if (inMyBlackList(userId) || inOtherBlackList(userId)) {
                iterator.remove();
            }
        }
        return favourBeans;
    }

    public static List<SameCityBean.ListBean> FilterSameCity(List<SameCityBean.ListBean> sameCityBeans) {
        if (sameCityBeans == null || sameCityBeans.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<SameCityBean.ListBean> iterator = sameCityBeans.iterator();
        while (iterator.hasNext()) {
            SameCityBean.ListBean sameCityBean = iterator.next();
            if (inMyBlackList(sameCityBean.getUserId()) || inOtherBlackList(sameCityBean.getUserId())) {
                iterator.remove();
            }
        }
        return sameCityBeans;
    }

    /**
     * Unlike the other filters, null or empty input is returned as is. Private chats are checked
     * by target id. Other types need a target id of three dash-separated parts: if the current uid
     * equals one of the last two parts, the other part is looked up. For example, "g-7-9" with
     * current uid 7 removes the group if 9 is blocked. Target ids with any other part count are
     * kept.
     */
    public static List<ChatGroupBean> FilterChatGroup(List<ChatGroupBean> chatGroupBeans) {
        if (chatGroupBeans == null || chatGroupBeans.isEmpty()) {
            return chatGroupBeans;
        }
        Iterator<ChatGroupBean> iterator = chatGroupBeans.iterator();
        while (iterator.hasNext()) {
            ChatGroupBean chatGroup = iterator.next();
            Conversation conversation = chatGroup.getFirstConversation();
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                if (inMyBlackList(conversation.getTargetId()) || inOtherBlackList(conversation.getTargetId())) {
                    iterator.remove();
                    continue;
                }
            } else {
                String[] subStrs = conversation.getTargetId().split("-");
                if (subStrs != null && subStrs.length == 3) {
                    String startId = subStrs[1];
                    String endId = subStrs[2];
                    if (TextUtils.equals(UserManager.INSTANCE.getCurrentUid() + "", startId)) {
                        if (inMyBlackList(endId) || inOtherBlackList(endId)) {
                            iterator.remove();
                            continue;
                        }
                    }
                    if (TextUtils.equals(UserManager.INSTANCE.getCurrentUid() + "", endId)) {
                        if (inMyBlackList(startId) || inOtherBlackList(startId)) {
                            iterator.remove();
                            continue;
                        }
                    }
                    continue;
                } else {
                    continue;
                }
            }
        }
        return chatGroupBeans;
    }

    /**
     * Applies the same private and three-part target id rules as FilterChatGroup straight to
     * conversations, but null or empty input yields a new empty list.
     */
    public static List<Conversation> FilterConversation(List<Conversation> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<Conversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                if (inMyBlackList(conversation.getTargetId()) || inOtherBlackList(conversation.getTargetId())) {
                    iterator.remove();
                    continue;
                }
            } else {
                String[] subStrs = conversation.getTargetId().split("-");
                if (subStrs != null && subStrs.length == 3) {
                    String startId = subStrs[1];
                    String endId = subStrs[2];
                    if (TextUtils.equals(UserManager.INSTANCE.getCurrentUid() + "", startId)) {
                        if (inMyBlackList(endId) || inOtherBlackList(endId)) {
                            iterator.remove();
                            continue;
                        }
                    }
                    if (TextUtils.equals(UserManager.INSTANCE.getCurrentUid() + "", endId)) {
                        if (inMyBlackList(startId) || inOtherBlackList(startId)) {
                            iterator.remove();
                            continue;
                        }
                    }
                    continue;
                } else {
                    continue;
                }
            }

        }
        return conversations;
    }


    /**
     * Builds a fresh map from the entity ids, compares it with the current map and then swaps it
     * in, so the event fires only when the set of ids changed. blackListEntities must not be null.
     */
    public static void initOtherBlackList(List<BlackListEntity> blackListEntities) {
        if (inOtherblackListMap == null) {
            inOtherblackListMap = new HashMap<>();
        }
        HashMap<String, String> tempBlackMap = new HashMap<>();
        for (BlackListEntity blackList : blackListEntities) {
            tempBlackMap.put(blackList.getBlockId() + "", blackList.getBlockId() + "");
        }
        // On the first call the map was just created empty, so a non-empty list counts as a change
        // and an empty one does not.
        boolean isEqual = areMapsEqual(tempBlackMap, inOtherblackListMap);
        Log.e("initOtherBlackList", isEqual + "");
        inOtherblackListMap.clear();
        inOtherblackListMap = tempBlackMap;
        if (!isEqual) {
            LiveEventBus.get(OperUserInBlackListEvent.class).post(new OperUserInBlackListEvent(false));
        }

    }

    /**
     * Compares sizes first, then each key's value with TextUtils.equals. For example, {1,2}
     * against {1,3}: sizes match, but "2" maps to null in the second map, so the result is false.
     */
    public static boolean areMapsEqual(Map<String, String> map1, Map<String, String> map2) {
        if (map1.size() != map2.size()) {
            return false;
        }

        for (Map.Entry<String, String> entry : map1.entrySet()) {
            String key = entry.getKey();
            if (!TextUtils.equals(entry.getValue(), map2.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same build, compare and swap steps as initOtherBlackList, applied to the my map; it posts
     * the event with true when the ids changed.
     */
    public static void initBlackList(List<BlackListEntity> blackListEntities) {
        if (inMyblackListMap == null) {
            inMyblackListMap = new HashMap<>();
        }
        HashMap<String, String> tempBlackMap = new HashMap<>();
        for (BlackListEntity blackList : blackListEntities) {
            tempBlackMap.put(blackList.getBlockId() + "", blackList.getBlockId() + "");
        }
        boolean isEqual = areMapsEqual(tempBlackMap, inMyblackListMap);
        Log.e("initBlackList", isEqual + "");
        inMyblackListMap.clear();
        inMyblackListMap = tempBlackMap;
        if (!isEqual) {
            LiveEventBus.get(OperUserInBlackListEvent.class).post(new OperUserInBlackListEvent(true));
        }

    }

    /**
     * The int is turned into its decimal string, so 42 looks up "42", matching how ids are stored.
     */
    public static boolean inMyBlackList(int userId) {
        return inMyBlackList(userId + "");
    }

    public static boolean inMyBlackList(String userId) {
        // False for an empty id or for a map that is null or empty, so filters keep every entry
        // before any list is loaded.
        return !TextUtils.isEmpty(userId) && (inMyblackListMap != null && !inMyblackListMap.isEmpty()) && inMyblackListMap.containsKey(userId);
    }

    public static boolean inOtherBlackList(int userId) {
        return inOtherBlackList(userId + "");
    }

    public static boolean inOtherBlackList(String userId) {
        return !TextUtils.isEmpty(userId) && (inOtherblackListMap != null && !inOtherblackListMap.isEmpty()) && inOtherblackListMap.containsKey(userId);
    }

    public static void addOneInBlackList(int userId) {
        addOneInBlackList(userId + "");
    }

    /**
     * Ignores empty ids and ids already present, so the event fires only when an id is actually
     * added. Requires inMyblackListMap to exist, which init or initBlackList ensures.
     */
    public static void addOneInBlackList(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (inMyblackListMap.containsKey(userId)) {
            return;
        }
        inMyblackListMap.put(userId, userId);
        LiveEventBus.get(OperUserInBlackListEvent.class).post(new OperUserInBlackListEvent(true));
    }

    public static void removeOneInBlackList(int userId) {
        removeOneInBlackList(userId + "");
    }

    /**
     * Mirror of addOneInBlackList: posts with false only when a present id was removed, and needs
     * the same existing map.
     */
    public static void removeOneInBlackList(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (!inMyblackListMap.containsKey(userId)) {
            return;
        }
        inMyblackListMap.remove(userId);
        LiveEventBus.get(OperUserInBlackListEvent.class).post(new OperUserInBlackListEvent(false));
    }

    /**
     * Creates the my map when it is null and returns it; the other map is left as it is.
     */
    private static HashMap<String, String> getBlackList() {
        if (inMyblackListMap == null && inMyblackListMap == null) {
            inMyblackListMap = new HashMap<>();
        }
        return inMyblackListMap;
    }

    /**
     * Drops comments whose getUserId is in either list; null or empty input gives a new empty
     * list.
     */
    public static List<CommentAllBean.ListBean> FilterComment(List<CommentAllBean.ListBean> beansNew) {
        if (beansNew == null || beansNew.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<CommentAllBean.ListBean> iterator = beansNew.iterator();
        while (iterator.hasNext()) {
            CommentAllBean.ListBean comment = iterator.next();
            int userId = comment.getUserId();
            if (inMyBlackList(userId) || inOtherBlackList(userId)) {
                iterator.remove();
            }
        }
        return beansNew;
    }

    /**
     * Each message is checked by getRelatedUserId rather than any other id field.
     */
    public static List<SquateUserMsgBean.ListBean> FilterSquareMsg(List<SquateUserMsgBean.ListBean> beansNew) {
        if (beansNew == null || beansNew.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<SquateUserMsgBean.ListBean> iterator = beansNew.iterator();
        while (iterator.hasNext()) {
            SquateUserMsgBean.ListBean squareMsg = iterator.next();
            int userId = squareMsg.getRelatedUserId();
            if (inMyBlackList(userId) || inOtherBlackList(userId)) {
                iterator.remove();
            }
        }
        return beansNew;
    }

    /**
     * The user id is already a String here, so the String lookups run directly; a post with an
     * empty id is never removed.
     */
    public static List<SquareBean.ListBean> FilterCommunity(List<SquareBean.ListBean> beansNew) {
        if (beansNew == null || beansNew.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<SquareBean.ListBean> iterator = beansNew.iterator();
        while (iterator.hasNext()) {
            SquareBean.ListBean post = iterator.next();
            String userId = post.getUserId();
            if (inMyBlackList(userId) || inOtherBlackList(userId)) {
                iterator.remove();
            }
        }
        return beansNew;
    }
}
