/*
 * Gson response model for a user's level standing: current and next role id and name, several
 * experience point counts and a child user count. Every field is a boxed Integer or a String, so
 * any key missing from the JSON leaves its field null. A caller that unboxes one of these getters
 * to int then throws NullPointerException.
 */
package com.template.base.module.model.entity;

import com.google.gson.annotations.SerializedName;

public class MyHierarchyResp {
    /**
     * Each SerializedName repeats its field name, so renaming a Java field does not change the
     * JSON key it binds to.
     */
    @SerializedName("childUserCount")
    private Integer childUserCount;
    @SerializedName("experiencePoints")
    private Integer experiencePoints;
    @SerializedName("experiencePointsToNextLevel")
    private Integer experiencePointsToNextLevel;
    /**
     * nextExperiencePoints, experiencePointsToNextLevel and userExperiencePoints are stored
     * exactly as received. No getter here derives one of them from another, so they are not kept
     * consistent with each other.
     */
    @SerializedName("nextExperiencePoints")
    private Integer nextExperiencePoints;
    /**
     * nextRoleId and nextRoleName are filled independently of roleId and roleName, and nothing
     * here compares the current and next role.
     */
    @SerializedName("nextRoleId")
    private Integer nextRoleId;
    @SerializedName("nextRoleName")
    private String nextRoleName;
    @SerializedName("roleId")
    private Integer roleId;
    @SerializedName("roleName")
    private String roleName;
    @SerializedName("userExperiencePoints")
    private Integer userExperiencePoints;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getExperiencePoints() {
        return experiencePoints;
    }

    public void setExperiencePoints(Integer experiencePoints) {
        this.experiencePoints = experiencePoints;
    }

    public String getNextRoleName() {
        return nextRoleName;
    }

    public void setNextRoleName(String nextRoleName) {
        this.nextRoleName = nextRoleName;
    }

    public Integer getNextRoleId() {
        return nextRoleId;
    }

    public void setNextRoleId(Integer nextRoleId) {
        this.nextRoleId = nextRoleId;
    }

    public Integer getNextExperiencePoints() {
        return nextExperiencePoints;
    }

    public void setNextExperiencePoints(Integer nextExperiencePoints) {
        this.nextExperiencePoints = nextExperiencePoints;
    }

    public Integer getUserExperiencePoints() {
        return userExperiencePoints;
    }

    public void setUserExperiencePoints(Integer userExperiencePoints) {
        this.userExperiencePoints = userExperiencePoints;
    }

    public Integer getExperiencePointsToNextLevel() {
        return experiencePointsToNextLevel;
    }

    public void setExperiencePointsToNextLevel(Integer experiencePointsToNextLevel) {
        this.experiencePointsToNextLevel = experiencePointsToNextLevel;
    }

    /**
     * childUserCount is a boxed Integer like the rest, so it reads null, not 0, when the response
     * omits it.
     */
    public Integer getChildUserCount() {
        return childUserCount;
    }

    public void setChildUserCount(Integer childUserCount) {
        this.childUserCount = childUserCount;
    }
}
