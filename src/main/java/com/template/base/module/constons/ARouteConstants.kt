/*
 * Groups route path strings by module in nested classes. The constants live in companion objects
 * and are compile-time constants, so they can be used in annotations as well as in navigation
 * calls.
 */
package com.template.base.module.constons

/**
 * @description: 阿里路由常量
 */
class ARouteConstants {
    /**
     * 主模块路由
     */
    class MAIN {
        /**
         * Each path has a module group segment, then a page segment.
         */
        companion object{
            /**
             * MAIN_TEST and MAIN_INDEX hold the same path, so both name one destination.
             */
            const val MAIN_TEST = "/main/index" //测试用
            const val MAIN_TEST2 = "/main/index2" //测试用
            const val MAIN_INDEX = "/main/index"
        }
    }
    /**
     * 首页模块路由
     */
    class HOME {
        companion object{
            const val HOME_INDEX = "/home/index"
        }
    }

    class CHAT {
        companion object{
            const val CHAT_INDEX = "/chat/index"
        }
    }

    class COMMUNITY {
        companion object{
            const val COMMUNITY_INDEX = "/community/index"
        }
    }

    /**
     * 用户模块路由
     */
    class USER {
        companion object{
            const val USER_INDEX = "/user/index" // 我的界面
            const val USER_ATTENTION = "/user/attention" // 关注
            const val USER_SETTING = "/user/setting" // 设置
            const val USER_LOGIN = "/user/Login" // 登录页
            const val USER_GENDER = "/user/Gender" // 性别选择页
            const val USER_DETAIL = "/user/detail" // 用户详情
        }
    }

    class WebPage {
        companion object{
            const val AgentBrowser = "/webpage/agentbrowser" // WebView界面
        }
    }

    class Moments {
        companion object{
            const val SQUARE_PUBLISH = "/moments/squarepublish" // 广场发布
        }
    }
}
