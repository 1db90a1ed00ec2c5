/*
 * Carries a login result: a token string, the Parent record and a dPath string, each reachable
 * through public fields or getter/setter pairs.
 */
package com.garveno.utreeparent.model.bean;

public class LoginResponse {
    public String token;
    public Parent parentDo;
    public String dPath;

    public Parent getParentDo() {
        return parentDo;
    }

    public String getToken() {
        return token;
    }

    public String getdPath() {
        return dPath;
    }

    public void setParentDo(Parent parentDo) {
        this.parentDo = parentDo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setdPath(String dPath) {
        this.dPath = dPath;
    }

    @Override
    public String toString() {
        // Parent defines no toString, so parentDo prints as a class name and hash rather than its
        // fields; the token is printed in full.
        return "LoginResponse{" +
                "token='" + token + '\'' +
                ", parentDo=" + parentDo +
                ", dPath='" + dPath + '\'' +
                '}';
    }
}
