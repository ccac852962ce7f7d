/*
 * Parcelable holder for one avatar-frame asset: a key, a name, an integer show_type and two asset
 * strings, with plain getters and setters. Its fields cross a Parcel in a fixed sequence that
 * differs from the declaration order. The Parcel constructor must read that same sequence.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class AvatarFrameAssetBean implements Parcelable {

    private String key;
    private String name;
    private int show_type;
    private String asset_icon;
    private String asset_effect;

    public AvatarFrameAssetBean() {
    }

    /**
     * name is read last, after asset_effect, because writeToParcel writes it last. Reading in
     * declaration order instead would misalign every field after key.
     */
    protected AvatarFrameAssetBean(Parcel in) {
        key = in.readString();
        show_type = in.readInt();
        asset_icon = in.readString();
        asset_effect = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(show_type);
        dest.writeString(asset_icon);
        dest.writeString(asset_effect);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AvatarFrameAssetBean> CREATOR = new Creator<AvatarFrameAssetBean>() {
        @Override
        public AvatarFrameAssetBean createFromParcel(Parcel in) {
            return new AvatarFrameAssetBean(in);
        }

        @Override
        public AvatarFrameAssetBean[] newArray(int size) {
            return new AvatarFrameAssetBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setAsset_icon(String asset_icon) {
        this.asset_icon = asset_icon;
    }

    public void setAsset_effect(String asset_effect) {
        this.asset_effect = asset_effect;
    }

    public String getAsset_effect() {
        return asset_effect;
    }

    public String getAsset_icon() {
        return asset_icon;
    }

    public int getShow_type() {
        return show_type;
    }
}
