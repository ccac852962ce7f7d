/*
 * Plain holder, not parcelable, for a result code and one McnInforBean with an id, a name, a
 * joined_at long and a manager flag; it only stores and returns what the setters are given.
 */
package com.solrivex.snugglelive.bean.resp;

public class McnInforModel {

    /**
     * No constructor is declared, so the implicit no-argument one creates an instance with result
     * 0 and mcn null.
     */
    private int result;
    private McnInforBean mcn;


    public void setMcn(McnInforBean mcn) {
        this.mcn = mcn;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public McnInforBean getMcn() {
        return mcn;
    }


    /**
     * Strings start null, joined_at 0 and manager false until set; no value is checked or
     * converted.
     */
    public static class McnInforBean {

        private String id;
        private String name;
        private long joined_at;
        private boolean manager;

        public boolean isManager() {
            return manager;
        }

        public void setJoined_at(long joined_at) {
            this.joined_at = joined_at;
        }

        public void setManager(boolean manager) {
            this.manager = manager;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public long getJoined_at() {
            return joined_at;
        }
    }
}
