/*
 * Gathers shared string constants: keys whose names start with SP, user_modify_ identifiers, a
 * default avatar address and three web page addresses. Nothing here reads or writes them; callers
 * use them as lookup keys or links.
 */
package com.template.lib.net.constant

class Extras {
    companion object {
        const val SPRongYunKey = "SPRongYunKey"
        const val SPHistoryNameKey = "SPHistoryNameKey"
        const val SPPush = "SPPush"
        const val SPOA_ID = "SPOA_ID"
        const val SPOPPO_ENTITY = "SPOPPO_ENTITY"
        const val SPVIVO_USER_ID = "SPVIVO_USER_ID"
        const val SPVIVO_USER_TYPE = "SPVIVO_USER_TYPE"
        const val SPUserKey = "SPUserKey"
        /**
         * The constant name SPFilter differs in case from its value SPFILTER, so lookups must go
         * through the constant and not the name typed out by hand.
         */
        const val SPFilter = "SPFILTER"
        const val SPUserDataKey = "SPUserDataKey"
        const val SPReportTime = "SPReportTime"
        const val SPLastLoc = "SPLastLoc"
        const val USER_DEFAULT_URL =
            "https://storage.app.example:443/avatar/p0020230401185749066626.png"
        const val SPFont = "SPFont"
        /**
         * Unlike the SP keys, these values are lowercase snake case matching their constant names,
         * and male and female variants are separate keys.
         */
        const val USER_MODIFY_EDUCATION = "user_modify_education"
        const val USER_MODIFY_EMOTION_STATE = "user_modify_emotion_state"
        const val USER_MODIFY_SEEK_RELATIONSHIP = "user_modify_seek_relationship"
        const val USER_MODIFY_HOBBY_FEMALE = "user_modify_hobby_female"
        const val USER_MODIFY_HOBBY_MALE = "user_modify_hobby_male"
        const val USER_MODIFY_APPEARANCE_MALE = "user_modify_appearance_male"
        const val USER_MODIFY_APPEARANCE_FEMALE = "user_modify_appearance_female"
        const val USER_MODIFY_SFIGURE_MALE = "user_modify_sfigure_male"
        const val USER_MODIFY_SFIGURE_FEMALE = "user_modify_sfigure_female"
        const val USER_URL = "https://static.app.example/html/site/user-agreement.html"
        const val USER_PRIORITY_URL = "https://static.app.example/html/site/privacy-policy.html"
        const val USER_ACTION_URL =
            "https://static.app.example/html/site/user-agreement-standard.html"
        const val SPConversationTop = "SPConversationTop"
    }
}
