/*
 * Holds one page of games as a list of AppInfo. The nested AdvBean describes an advert by its logo
 * and the action type and value that a tap performs.
 */
package com.android.btgame.model;

import com.android.btgame.dao.AppInfo;

import java.util.List;

/**
 * A page of games.
 */
public class BaseInfo {

    private List<AppInfo> list;

    public List<AppInfo> getList() {
        return list;
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
    }

    /** An advert of the list's header: its image and what a tap does. */
    public static class AdvBean {

        private String logo;
        private String actiontype;
        /**
         * TopAdClickListener copies actionvalue into both the id and the action value of the
         * AppInfo it builds.
         */
        private String actionvalue;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getActiontype() {
            return actiontype;
        }

        public void setActiontype(String actiontype) {
            this.actiontype = actiontype;
        }

        public String getActionvalue() {
            return actionvalue;
        }

        public void setActionvalue(String actionvalue) {
            this.actionvalue = actionvalue;
        }
    }
}
