/*
 * Holds an int result and a list of module names. They are parcelled as the int followed by the
 * string list.
 */
package com.solrivex.snugglelive.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExtensionModulesModel implements Parcelable {

    private int result;
    private List<String> modules;

    public ExtensionModulesModel() {
        // Starts with an empty list, so getModules returns non-null on a freshly built instance.
        // setModules can still replace it with null.
        modules = new ArrayList<>();
    }

    public static final Creator<ExtensionModulesModel> CREATOR = new Creator<ExtensionModulesModel>() {
        @Override
        public ExtensionModulesModel createFromParcel(Parcel in) {
            return new ExtensionModulesModel(in);
        }

        @Override
        public ExtensionModulesModel[] newArray(int size) {
            return new ExtensionModulesModel[size];
        }
    };

    protected ExtensionModulesModel(Parcel in) {
        result = in.readInt();
        // Reads the values in the same order writeToParcel writes them. A null list written with
        // writeStringList comes back as null.
        modules = in.createStringArrayList();
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public List<String> getModules() {
        return modules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeStringList(modules);
    }
}
