package com.template.base.module.model.entity

class UserInfoEntity {
    /**
     * Starts at 0 and only this class can change it; outside code only reads.
     */
    var id = 0
        private set
}
