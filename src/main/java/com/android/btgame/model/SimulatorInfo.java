/*
 * A two-level list: data holds SimulatorTitle groups, each with an rname and a subdata list of
 * SimulatorBean; a walk needs null checks at both levels, since either list is null when unset.
 */
package com.android.btgame.model;

import java.util.List;

/**
 * The emulators the server offers, by group.
 */
public class SimulatorInfo {

    private List<SimulatorTitle> data;

    public List<SimulatorTitle> getData() {
        return data;
    }

    public void setData(List<SimulatorTitle> data) {
        this.data = data;
    }

    public static class SimulatorTitle {

        private String rname;
        private List<SimulatorBean> subdata;

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public List<SimulatorBean> getSubdata() {
            return subdata;
        }

        public void setSubdata(List<SimulatorBean> subdata) {
            this.subdata = subdata;
        }
    }
}
