/*
 * Holds one activity as Gson reads it from JSON using the @SerializedName keys, and lets it travel
 * between Android components as a Parcelable. The nested PriceListBean and GuestListBean carry its
 * price rows and guest entries. They are Parcelable too, so the whole tree is written with
 * writeTypedList and read back through their CREATORs. writeToParcel and the Parcel constructor
 * must list fields in the same order with the same types. Three list fields are not parceled and
 * come back null after a round trip.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Carries no logic beyond accessors and Parcel copying. Every getter returns the stored reference,
 * so a caller can change the lists it is given, and JSON keys that are absent leave 0, 0L or null.
 */
public class ActivityBean implements Parcelable {

    @SerializedName("act_id")
    private int actId;
    @SerializedName("act_name")
    private String actName;
    @SerializedName("max_ticket_count")
    private int maxTicketCount;
    /**
     * Time values are kept as long and copied with writeLong and readLong. Nothing in this class
     * converts or compares them.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("book_start_time")
    private long bookStartTime;
    /**
     * Its accessors are getmBookStartTime and setmBookStartTime.
     */
    @SerializedName("mbook_start_time")
    private long mBookStartTime;
    @SerializedName("book_end_time")
    private long bookEndTime;
    @SerializedName("music_fir_book")
    private int musicFirBook;
    @SerializedName("music_only")
    private int musicOnly;
    @SerializedName("place_id")
    private int placeId;
    /**
     * Parceled with writeParcelable, which records the class name, and read back with
     * PlaceInfoBean's class loader. A null placeInfo comes back as null.
     */
    @SerializedName("place_info")
    private PlaceInfoBean placeInfo;
    /**
     * writeToParcel does not write this field, so an instance rebuilt from a Parcel has null
     * guestIds even when the JSON had them.
     */
    @SerializedName("guest_ids")
    private List<Integer> guestIds;
    /**
     * Written with writeTypedList, which writes a null list as a length of -1.
     * createTypedArrayList turns that back into null, not an empty list.
     */
    @SerializedName("guest_list")
    private List<GuestListBean> guestList;
    @SerializedName("cover_image")
    private String coverImage;
    @SerializedName("module_id")
    private int moduleId;
    @SerializedName("module_name")
    private String moduleName;
    @SerializedName("description")
    private String description;
    @SerializedName("buy_limited")
    private int buyLimited;
    @SerializedName("recommend")
    private int recommend;
    /**
     * Flags such as is_online and is_pay are kept as plain ints; the bean neither checks nor maps
     * their values.
     */
    @SerializedName("is_online")
    private int isOnline;
    @SerializedName("online_time")
    private long onlineTime;
    @SerializedName("is_pay")
    private int isPay;
    /**
     * Parceled the same way as guestList, through PriceListBean.CREATOR.
     */
    @SerializedName("price_list")
    private List<PriceListBean> priceList;
    @SerializedName("activity_state")
    private int activityState;
    @SerializedName("act_free")
    private int actFree;
    @SerializedName("act_state")
    private int actState;
    @SerializedName("min_price")
    private int minPrice;
    @SerializedName("price_num")
    private int priceNum;
    @SerializedName("sale_seat")
    private int saleSeat;
    @SerializedName("mbook_fir_num")
    private int mbookFirNum;

    /**
     * moduleCateIds and moduleCateList are filled only by Gson or the setters. Neither is
     * parceled, so both are null after unparceling.
     */
    @SerializedName("module_cate_ids")
    private List<Integer> moduleCateIds;
    @SerializedName("module_cate_list")
    private List<CateBean> moduleCateList;

    public int getMbookFirNum() {
        return mbookFirNum;
    }

    public void setMbookFirNum(int mbookFirNum) {
        this.mbookFirNum = mbookFirNum;
    }

    public int getSaleSeat() {
        return saleSeat;
    }

    public void setSaleSeat(int saleSeat) {
        this.saleSeat = saleSeat;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getPriceNum() {
        return priceNum;
    }

    public void setPriceNum(int priceNum) {
        this.priceNum = priceNum;
    }

    public int getActFree() {
        return actFree;
    }

    public void setActFree(int actFree) {
        this.actFree = actFree;
    }

    public int getActState() {
        return actState;
    }

    public void setActState(int actState) {
        this.actState = actState;
    }

    /**
     * These five fields are declared after the accessors but are still parceled, after mbookFirNum
     * and in this order.
     */
    @SerializedName("discount")
    private int discount;
    @SerializedName("seat_type")
    private int seatType;
    @SerializedName("seat_projectid")
    private String seatProjectid;
    @SerializedName("seat_showid")
    private String seatShowid;
    @SerializedName("seat_tempid")
    private String seatTempid;

    public List<Integer> getModuleCateIds() {
        return moduleCateIds;
    }

    public void setModuleCateIds(List<Integer> moduleCateIds) {
        this.moduleCateIds = moduleCateIds;
    }

    public List<CateBean> getModuleCateList() {
        return moduleCateList;
    }

    public void setModuleCateList(List<CateBean> moduleCateList) {
        this.moduleCateList = moduleCateList;
    }


    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public int getMaxTicketCount() {
        return maxTicketCount;
    }

    public void setMaxTicketCount(int maxTicketCount) {
        this.maxTicketCount = maxTicketCount;
    }

    public long getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(long bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public long getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(long bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public int getMusicFirBook() {
        return musicFirBook;
    }

    public void setMusicFirBook(int musicFirBook) {
        this.musicFirBook = musicFirBook;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBuyLimited() {
        return buyLimited;
    }

    public void setBuyLimited(int buyLimited) {
        this.buyLimited = buyLimited;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }


    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getSeatType() {
        return seatType;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public String getSeatProjectid() {
        return seatProjectid;
    }

    public void setSeatProjectid(String seatProjectid) {
        this.seatProjectid = seatProjectid;
    }

    public String getSeatShowid() {
        return seatShowid;
    }

    public void setSeatShowid(String seatShowid) {
        this.seatShowid = seatShowid;
    }

    public String getSeatTempid() {
        return seatTempid;
    }

    public void setSeatTempid(String seatTempid) {
        this.seatTempid = seatTempid;
    }

    public long getmBookStartTime() {
        return mBookStartTime;
    }

    public void setmBookStartTime(long mBookStartTime) {
        this.mBookStartTime = mBookStartTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public PlaceInfoBean getPlaceInfo() {
        return placeInfo;
    }

    public void setPlaceInfo(PlaceInfoBean placeInfo) {
        this.placeInfo = placeInfo;
    }

    public List<Integer> getGuestIds() {
        return guestIds;
    }

    public void setGuestIds(List<Integer> guestIds) {
        this.guestIds = guestIds;
    }

    public int getMusicOnly() {
        return musicOnly;
    }

    public void setMusicOnly(int musicOnly) {
        this.musicOnly = musicOnly;
    }

    public List<GuestListBean> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<GuestListBean> guestList) {
        this.guestList = guestList;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    /**
     * One price row from priceList, parceled as five ints in declaration order.
     */
    public static class PriceListBean implements Parcelable {

        @SerializedName("id")
        private int id;
        @SerializedName("act_id")
        private int actId;
        @SerializedName("is_pay")
        private int isPay;
        @SerializedName("ticket_price")
        private int ticketPrice;
        @SerializedName("sale_count")
        private int saleCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActId() {
            return actId;
        }

        public void setActId(int actId) {
            this.actId = actId;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public int getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(int ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, actId, isPay, ticketPrice and saleCount as ints, in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.actId);
            dest.writeInt(this.isPay);
            dest.writeInt(this.ticketPrice);
            dest.writeInt(this.saleCount);
        }

        /**
         * Reads the ints back in the order writeToParcel wrote them. All five are ints, so
         * swapping two lines raises no error and silently exchanges values such as ticketPrice and
         * saleCount.
         */
        protected PriceListBean(Parcel in) {
            this.id = in.readInt();
            this.actId = in.readInt();
            this.isPay = in.readInt();
            this.ticketPrice = in.readInt();
            this.saleCount = in.readInt();
        }

        /**
         * ActivityBean's Parcel constructor passes this to createTypedArrayList to rebuild each
         * row.
         */
        public static final Creator<PriceListBean> CREATOR = new Creator<PriceListBean>() {
            @Override
            public PriceListBean createFromParcel(Parcel source) {
                return new PriceListBean(source);
            }

            // Lets Android allocate typed arrays of PriceListBean when it unparcels arrays.
            @Override
            public PriceListBean[] newArray(int size) {
                return new PriceListBean[size];
            }
        };
    }

    /**
     * One guest entry from guestList, parceled as one int followed by four strings, any of which
     * may be null.
     */
    public static class GuestListBean implements Parcelable {

        @SerializedName("guest_id")
        private int guestId;
        @SerializedName("guest_name_zh")
        private String guestNameZh;
        @SerializedName("guest_name_en")
        private String guestNameEn;
        @SerializedName("portrait")
        private String portrait;
        @SerializedName("description")
        private String description;

        public int getGuestId() {
            return guestId;
        }

        public void setGuestId(int guestId) {
            this.guestId = guestId;
        }

        public String getGuestNameZh() {
            return guestNameZh;
        }

        public void setGuestNameZh(String guestNameZh) {
            this.guestNameZh = guestNameZh;
        }

        public String getGuestNameEn() {
            return guestNameEn;
        }

        public void setGuestNameEn(String guestNameEn) {
            this.guestNameEn = guestNameEn;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes one int and then four strings; writeString accepts null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.guestId);
            dest.writeString(this.guestNameZh);
            dest.writeString(this.guestNameEn);
            dest.writeString(this.portrait);
            dest.writeString(this.description);
        }

        /**
         * Mirrors writeToParcel: guestId first, then the four strings in the same order.
         * readString returns null for a string that was written as null.
         */
        protected GuestListBean(Parcel in) {
            this.guestId = in.readInt();
            this.guestNameZh = in.readString();
            this.guestNameEn = in.readString();
            this.portrait = in.readString();
            this.description = in.readString();
        }

        /**
         * Passed to createTypedArrayList when ActivityBean is unparceled.
         */
        public static final Creator<GuestListBean> CREATOR = new Creator<GuestListBean>() {
            @Override
            public GuestListBean createFromParcel(Parcel source) {
                return new GuestListBean(source);
            }

            @Override
            public GuestListBean[] newArray(int size) {
                return new GuestListBean[size];
            }
        };
    }

    /**
     * No file descriptors are parceled, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 34 values in a fixed sequence, skipping guestIds, moduleCateIds and moduleCateList.
     * The Parcel constructor must mirror this sequence one for one. Adding a field here without a
     * read at the same position there shifts every later read by one value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actId);
        dest.writeString(this.actName);
        dest.writeInt(this.maxTicketCount);
        dest.writeLong(this.startTime);
        dest.writeLong(this.bookStartTime);
        dest.writeLong(this.mBookStartTime);
        dest.writeLong(this.bookEndTime);
        dest.writeInt(this.musicFirBook);
        dest.writeInt(this.musicOnly);
        dest.writeInt(this.placeId);
        // flags is passed on so placeInfo is written with the same write flags.
        dest.writeParcelable(this.placeInfo, flags);
        // guestList sits between placeId's placeInfo and coverImage on both sides of the round
        // trip.
        dest.writeTypedList(this.guestList);
        dest.writeString(this.coverImage);
        dest.writeInt(this.moduleId);
        dest.writeString(this.moduleName);
        dest.writeString(this.description);
        dest.writeInt(this.buyLimited);
        dest.writeInt(this.recommend);
        dest.writeInt(this.isOnline);
        dest.writeLong(this.onlineTime);
        dest.writeInt(this.isPay);
        // priceList sits between isPay and activityState on both sides of the round trip.
        dest.writeTypedList(this.priceList);
        dest.writeInt(this.activityState);
        dest.writeInt(this.actFree);
        dest.writeInt(this.actState);
        dest.writeInt(this.minPrice);
        dest.writeInt(this.priceNum);
        dest.writeInt(this.saleSeat);
        dest.writeInt(this.mbookFirNum);
        dest.writeInt(this.discount);
        dest.writeInt(this.seatType);
        dest.writeString(this.seatProjectid);
        dest.writeString(this.seatShowid);
        dest.writeString(this.seatTempid);
    }

    /**
     * Rebuilds an instance from a Parcel and is reached through CREATOR. Reads must follow
     * writeToParcel exactly: readLong for the five time fields, readString for text, and the
     * nested CREATORs for the two typed lists.
     */
    protected ActivityBean(Parcel in) {
        this.actId = in.readInt();
        this.actName = in.readString();
        this.maxTicketCount = in.readInt();
        this.startTime = in.readLong();
        this.bookStartTime = in.readLong();
        this.mBookStartTime = in.readLong();
        this.bookEndTime = in.readLong();
        this.musicFirBook = in.readInt();
        this.musicOnly = in.readInt();
        this.placeId = in.readInt();
        // PlaceInfoBean's class loader lets readParcelable find that class's CREATOR by the class
        // name written with it.
        this.placeInfo = in.readParcelable(PlaceInfoBean.class.getClassLoader());
        this.guestList = in.createTypedArrayList(GuestListBean.CREATOR);
        this.coverImage = in.readString();
        this.moduleId = in.readInt();
        this.moduleName = in.readString();
        this.description = in.readString();
        this.buyLimited = in.readInt();
        this.recommend = in.readInt();
        this.isOnline = in.readInt();
        this.onlineTime = in.readLong();
        this.isPay = in.readInt();
        this.priceList = in.createTypedArrayList(PriceListBean.CREATOR);
        this.activityState = in.readInt();
        this.actFree = in.readInt();
        this.actState = in.readInt();
        this.minPrice = in.readInt();
        this.priceNum = in.readInt();
        this.saleSeat = in.readInt();
        this.mbookFirNum = in.readInt();
        this.discount = in.readInt();
        this.seatType = in.readInt();
        this.seatProjectid = in.readString();
        this.seatShowid = in.readString();
        this.seatTempid = in.readString();
    }

    /**
     * The Parcelable contract requires this static field. Android looks it up by name to unparcel
     * ActivityBean and to size arrays of it.
     */
    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
