/*
 * Carries a user's wallet response as Android Parcelable beans, so it can be passed between
 * components. The outer model holds a result code and one WalletBean, which in turn nests a
 * QuotaBean, a BonusBean and a list of RepositoryBean entries. Each class writes its fields in a
 * fixed order in writeToParcel, and its Parcel constructor reads them back in that same order.
 * Adding, removing or reordering a field must change both sides together. Nested beans are written
 * through writeParcelable and rebuilt by their own CREATOR.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户账户信息
 */
public class UserWalletResultModel implements Parcelable {
    private int result;
    private WalletBean wallet;

    /**
     * Reads result before wallet, matching writeToParcel. The WalletBean class loader lets
     * readParcelable locate the nested type, and a null wallet written by writeParcelable comes
     * back as null.
     */
    protected UserWalletResultModel(Parcel in) {
        result = in.readInt();
        wallet = in.readParcelable(WalletBean.class.getClassLoader());
    }

    /**
     * Leaves result at 0 and wallet null until the setters fill them, for callers that build the
     * model directly.
     */
    public UserWalletResultModel() {
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<UserWalletResultModel> CREATOR = new Creator<UserWalletResultModel>() {
        @Override
        public UserWalletResultModel createFromParcel(Parcel in) {
            return new UserWalletResultModel(in);
        }

        @Override
        public UserWalletResultModel[] newArray(int size) {
            return new UserWalletResultModel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order, the int first and then the wallet, is the read order of the Parcel
        // constructor; the flags are forwarded unchanged to the nested bean.
        parcel.writeInt(result);
        parcel.writeParcelable(wallet, i);
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    /**
     * Wallet payload: a long balance plus nested quota, bonus and gift-repository beans, each of
     * which owns its own parcel layout.
     */
    public static class WalletBean implements Parcelable {
        private long balance;
        private QuotaBean quota;
        private BonusBean bonus;
        private List<RepositoryBean> gift_repository;

        /**
         * Reads balance, quota, bonus and then the typed list, mirroring writeToParcel;
         * createTypedArrayList rebuilds each element through RepositoryBean.CREATOR.
         */
        protected WalletBean(Parcel in) {
            balance = in.readLong();
            quota = in.readParcelable(QuotaBean.class.getClassLoader());
            bonus = in.readParcelable(BonusBean.class.getClassLoader());
            gift_repository = in.createTypedArrayList(RepositoryBean.CREATOR);
        }

        public WalletBean() {
        }

        /**
         * Found by readParcelable in the outer Parcel constructor through the class loader passed
         * there.
         */
        public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
            @Override
            public WalletBean createFromParcel(Parcel in) {
                return new WalletBean(in);
            }

            @Override
            public WalletBean[] newArray(int size) {
                return new WalletBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(balance);
            dest.writeParcelable(quota, flags);
            dest.writeParcelable(bonus, flags);
            // A null list is written as an empty one, so a parcel round trip never yields null
            // here. For example, a wallet whose repository was never set comes back with a list of
            // size 0.
            if (gift_repository == null) {
                dest.writeTypedList(new ArrayList<RepositoryBean>());
            } else {
                dest.writeTypedList(gift_repository);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setQuota(QuotaBean quota) {
            this.quota = quota;
        }

        public QuotaBean getQuota() {
            return quota;
        }

        public BonusBean getBonus() {
            return bonus;
        }

        public void setBonus(BonusBean bonus) {
            this.bonus = bonus;
        }

        /**
         * Returns the stored list itself, not a copy; it is null on an instance built with the
         * no-arg constructor whose list was never set.
         */
        public List<RepositoryBean> getGift_repository() {
            return gift_repository;
        }

        public void setGift_repository(List<RepositoryBean> gift_repository) {
            this.gift_repository = gift_repository;
        }

        /**
         * Quota counts made of an int and a long, written and read in that order; swapping them on
         * one side would shift every value read after them.
         */
        public static class QuotaBean implements Parcelable {
            private int private_chat;
            private long blind_box;

            protected QuotaBean(Parcel in) {
                private_chat = in.readInt();
                blind_box = in.readLong();
            }

            public QuotaBean() {
            }

            public static final Creator<QuotaBean> CREATOR = new Creator<QuotaBean>() {
                @Override
                public QuotaBean createFromParcel(Parcel in) {
                    return new QuotaBean(in);
                }

                @Override
                public QuotaBean[] newArray(int size) {
                    return new QuotaBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(private_chat);
                parcel.writeLong(blind_box);
            }

            public int getPrivate_chat() {
                return private_chat;
            }

            public void setPrivate_chat(int private_chat) {
                this.private_chat = private_chat;
            }

            public long getBlind_box() {
                return blind_box;
            }

            public void setBlind_box(long blind_box) {
                this.blind_box = blind_box;
            }
        }

        /**
         * Four float bonus values. Since all four share one type, a mismatch in order between
         * writeToParcel and the constructor would silently exchange values instead of failing.
         */
        public static class BonusBean implements Parcelable {
            private float private_chat;
            private float gift;
            private float extension;
            private float agent;

            protected BonusBean(Parcel in) {
                private_chat = in.readFloat();
                gift = in.readFloat();
                extension = in.readFloat();
                agent = in.readFloat();
            }

            public BonusBean() {
            }

            public static final Creator<BonusBean> CREATOR = new Creator<BonusBean>() {
                @Override
                public BonusBean createFromParcel(Parcel in) {
                    return new BonusBean(in);
                }

                @Override
                public BonusBean[] newArray(int size) {
                    return new BonusBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(private_chat);
                dest.writeFloat(gift);
                dest.writeFloat(extension);
                dest.writeFloat(agent);
            }

            public float getPrivate_chat() {
                return private_chat;
            }

            public void setPrivate_chat(float private_chat) {
                this.private_chat = private_chat;
            }

            public void setGift(float gift) {
                this.gift = gift;
            }

            public float getGift() {
                return gift;
            }

            public float getExtension() {
                return extension;
            }

            public void setExtension(float extension) {
                this.extension = extension;
            }

            public float getAgent() {
                return agent;
            }

            public void setAgent(float agent) {
                this.agent = agent;
            }
        }

        /**
         * One gift-repository entry, rebuilt element by element by WalletBean's
         * createTypedArrayList through this CREATOR.
         */
        public static class RepositoryBean implements Parcelable {
            private String key;
            private long price;
            private boolean lottery;
            private long stock;

            protected RepositoryBean(Parcel in) {
                key = in.readString();
                price = in.readLong();
                // The boolean travels as a byte: writeToParcel stores 1 for true and 0 for false,
                // and any nonzero byte reads back as true.
                lottery = in.readByte() != 0;
                stock = in.readLong();
            }

            public RepositoryBean() {
            }

            public static final Creator<RepositoryBean> CREATOR = new Creator<RepositoryBean>() {
                @Override
                public RepositoryBean createFromParcel(Parcel in) {
                    return new RepositoryBean(in);
                }

                @Override
                public RepositoryBean[] newArray(int size) {
                    return new RepositoryBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(key);
                parcel.writeLong(price);
                parcel.writeByte((byte) (lottery ? 1 : 0));
                parcel.writeLong(stock);
            }

            public long getStock() {
                return stock;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setStock(long stock) {
                this.stock = stock;
            }

            public boolean isLottery() {
                return lottery;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public long getPrice() {
                return price;
            }

            public void setLottery(boolean lottery) {
                this.lottery = lottery;
            }
        }
    }
}
