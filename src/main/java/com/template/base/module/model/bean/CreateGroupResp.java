/*
 * Response holding two group ids as strings. Both are null until set, and nothing here links one
 * to the other.
 */
package com.template.base.module.model.bean;

/**
 * The chat group made for two users.
 */
public class CreateGroupResp {
    private String groupId;
    private String actorGroupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getActorGroupId() {
        return actorGroupId;
    }

    public void setActorGroupId(String actorGroupId) {
        this.actorGroupId = actorGroupId;
    }
}
