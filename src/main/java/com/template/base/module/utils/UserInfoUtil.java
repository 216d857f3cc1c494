/*
 * Looks up level-specific resources by building a name from the level number and passing it to
 * Resources.getIdentifier, and picks a default avatar by gender. Each lookup returns 0 when no
 * resource of that name and type exists in the app package, so callers should check for 0 before
 * using the id.
 */
package com.template.base.module.utils;

import android.content.Context;

import com.template.base.module.R;
import com.template.lib.net.manager.UserManager;

public class UserInfoUtil {

    public static int getMedalRes(Context context, int level) {
        // Level 3 looks up the mipmap "ic_level_3", whereas getLevelMedalRes uses "level_3".
        int levelMedalRes = context.getResources().getIdentifier("ic_level_" + level, "mipmap", context.getPackageName());
        return  levelMedalRes;
    }

    public static int getLevelTitleColor(Context context, int level) {
        return context.getResources().getIdentifier("level_" + level + "_title_color", "color", context.getPackageName());
    }

    public static int getLevelExColor(Context context, int level) {
        return context.getResources().getIdentifier("level_" + level + "_ex_color", "color", context.getPackageName());
    }

    public static int getLevelColor(Context context, int level) {
        return context.getResources().getIdentifier("level_" + level + "_cnlevel_color", "color", context.getPackageName());
    }

    public static int getLevelInviteColor(Context context, int level) {
        return context.getResources().getIdentifier("level_" + level + "_invite_color", "color", context.getPackageName());
    }

    public static int getLevelMedalRes(Context context, int level) {
        return context.getResources().getIdentifier("level_" + level, "mipmap", context.getPackageName());
    }

    public static int getLevelTagRes(Context context, int level) {
        return context.getResources().getIdentifier("level_card_" + level + "_tag_bg", "mipmap", context.getPackageName());
    }

    public static int getLevelBgRes(Context context, int level) {
        return context.getResources().getIdentifier("level_card_" + level + "_bg", "mipmap", context.getPackageName());
    }

    public static int getMyLevelTopBgRes(Context context, int level) {
        return context.getResources().getIdentifier("my_level_" + level + "_top_bg", "drawable", context.getPackageName());
    }

    public static int getMyLevelPbRes(Context context, int level) {
        // This one resolves a layout, not an image.
        return context.getResources().getIdentifier("my_level_" + level + "_progress", "layout", context.getPackageName());
    }

    public static int getDefaultGenderIcon() {
        // Without user info the sex defaults to 2; 2 maps to the women icon and every other value
        // to the man icon.
        int sex = 2;
        if (UserManager.INSTANCE.getUserInfo()!=null){
            sex = UserManager.INSTANCE.getUserInfo().getSex();
        }
        int imgRes = sex==2? R.mipmap.ic_default_women : R.mipmap.ic_default_man;
        return imgRes;
    }

    public static int getDefaultGenderIcon(int sex) {
        int imgRes = sex==2? R.mipmap.ic_default_women : R.mipmap.ic_default_man;
        return imgRes;
    }
}
