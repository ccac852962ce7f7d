/*
 * Holds one daily task asset entry as three plain strings: the task key, its display name and its
 * icon. Nothing is defaulted, so a field that is never set reads null.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Daily task asset (dailytask/daily_tasks.json): name and icon of a task key.
 */
public class DailyTaskAssetBean {
    private String task;
    private String name;
    private String task_icon;

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTask_icon() {
        return task_icon;
    }

    public void setTask_icon(String task_icon) {
        this.task_icon = task_icon;
    }
}
