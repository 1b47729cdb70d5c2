/* Stand-in for the ysdk game account: the role that the game reports. */
package com.lordalia.ysdk.model;

public class GameAccount {

    private String roleName;
    private String roleId;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String vipLevel;

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return roleName + "/" + roleId + "/" + roleLevel + "/" + serverId + "/" + serverName + "/" + vipLevel;
    }
}
