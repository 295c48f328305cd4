/*
 * Holds one course's details, mapped by Gson from snake_case JSON keys, and implements Parcelable
 * so a course can be passed between Android components. Two nested lists of the same type
 * (packCourseList and relateCourseList) let one bean carry a tree of courses, and both are
 * parceled recursively through CREATOR. Equality rests on courseId and courseTitle only, so
 * collections treat two beans for the same course as one even when prices or flags differ.
 * writeToParcel and the Parcel constructor must keep the same field order, and only part of the
 * fields cross a parcel.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * @Description: 课程详情
 */
public class CourseInfoBean implements Parcelable {
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_title")
    private String courseTitle;
    @SerializedName("course_title_sub")
    private String courseTitleSub;
    @SerializedName("cover_img_url")
    private String coverImgUrl;
    @SerializedName("module_id")
    private int moduleId;
    @SerializedName("module_name")
    private String moduleName;
    @SerializedName("vip_free")
    private int vipFree;
    @SerializedName("buy_flag")
    private int buyFlag;
    @SerializedName("distr_id")
    private int distrId;
    @SerializedName("is_collect")
    private int isCollect;

    /**
     * The element type is left open, and this list is never written to a Parcel, so a bean rebuilt
     * by CREATOR holds null here.
     */
    @SerializedName("book_to_vip")
    private List<?> bookToVip;
    @SerializedName("book_free")
    private int bookFree;
    @SerializedName("description")
    private String description;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("buyout")
    private int buyout;//是否购买买断
    @SerializedName("is_online")
    private int isOnline;//是否已上线

    /**
     * Written with writeTypedList and read back with MediaBean.CREATOR, so MediaBean must itself
     * be Parcelable; a null list is written as a null marker and comes back as null rather than as
     * an empty list.
     */
    @SerializedName("file_list")
    private List<MediaBean> fileList;
    @SerializedName("is_pay")
    private int isPay;
    @SerializedName("price")
    private int price;
    @SerializedName("is_pack")
    private int isPack;//是否包含课程包子课程
    @SerializedName("pack_course_list")
    private List<CourseInfoBean> packCourseList;//课程包子集
    @SerializedName("pack_course_ids")
    private List<Integer> packCourseIds;//课程包子集课程ids

    /**
     * This list, moduleCateList, ownerList, packCourseIds and relateCourseIds are filled only by
     * Gson or by the setters; none of them is parceled, so all five are null after a parcel round
     * trip.
     */
    @SerializedName("module_cate_ids")
    private List<Integer> moduleCateIds;//模块所属分类ids
    @SerializedName("module_cate_list")
    private List<CateBean> moduleCateList;//模块所属分类
    @SerializedName("owner_list")
    private List<OwnerBean> ownerList;//课程所属导师（主播）
    /**
     * ownerIds is parceled as a plain string list, while the matching ownerList is not.
     */
    @SerializedName("owner_ids")
    private List<String> ownerIds;//课程导师（主播）ids
    @SerializedName("relate_course_list")
    private List<CourseInfoBean> relateCourseList;//相关课程基本信息列表
    @SerializedName("relate_course_ids")
    private List<Integer> relateCourseIds;//相关课程ids
    @SerializedName("is_relate")
    private int isRelate;
    @SerializedName("is_deduct")
    private int isDeduct;//是否课时扣费
    @SerializedName("deduct_count")
    private int deductCount;//预计扣费
    @SerializedName("recommend")
    private int recommend;//是否标记推荐
    @SerializedName("course_state")
    private int courseState;
    @SerializedName("hot_num")
    private String hotNum;//课程热度

    public int getBookFree() {
        return bookFree;
    }

    public List<?> getBookToVip() {
        return bookToVip;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public int getBuyout() {
        return buyout;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseState() {
        return courseState;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseTitleSub() {
        return courseTitleSub;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getDeductCount() {
        return deductCount;
    }

    public String getDescription() {
        return description;
    }

    public int getDistrId() {
        return distrId;
    }

    public List<MediaBean> getFileList() {
        return fileList;
    }

    public String getHotNum() {
        return hotNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsDeduct() {
        return isDeduct;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsPack() {
        return isPack;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsRelate() {
        return isRelate;
    }

    public List<Integer> getModuleCateIds() {
        return moduleCateIds;
    }

    public List<CateBean> getModuleCateList() {
        return moduleCateList;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<String> getOwnerIds() {
        return ownerIds;
    }

    public List<OwnerBean> getOwnerList() {
        return ownerList;
    }

    public List<Integer> getPackCourseIds() {
        return packCourseIds;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up in this bean
     * and in any parcel written from it later.
     */
    public List<CourseInfoBean> getPackCourseList() {
        return packCourseList;
    }

    public int getPrice() {
        return price;
    }

    public int getRecommend() {
        return recommend;
    }

    public List<Integer> getRelateCourseIds() {
        return relateCourseIds;
    }

    public List<CourseInfoBean> getRelateCourseList() {
        return relateCourseList;
    }

    public int getVipFree() {
        return vipFree;
    }

    public void setBookFree(int bookFree) {
        this.bookFree = bookFree;
    }

    public void setBookToVip(List<?> bookToVip) {
        this.bookToVip = bookToVip;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    public void setBuyout(int buyout) {
        this.buyout = buyout;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseState(int courseState) {
        this.courseState = courseState;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseTitleSub(String courseTitleSub) {
        this.courseTitleSub = courseTitleSub;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDeductCount(int deductCount) {
        this.deductCount = deductCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrId(int distrId) {
        this.distrId = distrId;
    }

    public void setFileList(List<MediaBean> fileList) {
        this.fileList = fileList;
    }

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsDeduct(int isDeduct) {
        this.isDeduct = isDeduct;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsPack(int isPack) {
        this.isPack = isPack;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setIsRelate(int isRelate) {
        this.isRelate = isRelate;
    }

    public void setModuleCateIds(List<Integer> moduleCateIds) {
        this.moduleCateIds = moduleCateIds;
    }

    public void setModuleCateList(List<CateBean> moduleCateList) {
        this.moduleCateList = moduleCateList;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOwnerIds(List<String> ownerIds) {
        this.ownerIds = ownerIds;
    }

    public void setOwnerList(List<OwnerBean> ownerList) {
        this.ownerList = ownerList;
    }

    public void setPackCourseIds(List<Integer> packCourseIds) {
        this.packCourseIds = packCourseIds;
    }

    public void setPackCourseList(List<CourseInfoBean> packCourseList) {
        this.packCourseList = packCourseList;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRelateCourseIds(List<Integer> relateCourseIds) {
        this.relateCourseIds = relateCourseIds;
    }

    public void setRelateCourseList(List<CourseInfoBean> relateCourseList) {
        this.relateCourseList = relateCourseList;
    }

    public void setVipFree(int vipFree) {
        this.vipFree = vipFree;
    }

    @Override
    public String toString() {
        // Prints only fileList, so log output cannot tell two courses apart by id or title.
        return "CourseInfoBean{" +
                "fileList=" + fileList +
                '}';
    }

    //判断课程是否相同
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain CourseInfoBean, even with the same id and title.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CourseInfoBean bean = (CourseInfoBean) o;
        // Example: two beans with courseId 12 and title "Yoga" are equal even if one has price 0
        // and the other 990; Objects.equals also lets two null titles match, so courseId alone
        // decides then.
        return this.courseId == bean.courseId && Objects.equals(this.courseTitle, bean.courseTitle);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, which keeps HashSet and HashMap lookups
        // consistent; changing courseId or courseTitle after insertion leaves the bean under its
        // old hash, so lookups stop finding it.
        return Objects.hash(courseId, courseTitle);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence is the parcel layout: the Parcel constructor reads in the identical order,
        // so adding, removing or reordering a field must change both places together or every
        // later value lands in the wrong field.
        parcel.writeInt(this.courseId);
        parcel.writeString(this.courseTitle);
        parcel.writeString(this.courseTitleSub);
        parcel.writeString(this.coverImgUrl);
        parcel.writeInt(this.moduleId);
        parcel.writeString(this.moduleName);
        parcel.writeInt(this.vipFree);
        parcel.writeInt(this.buyFlag);
        parcel.writeInt(this.distrId);
        parcel.writeInt(this.isCollect);
        parcel.writeInt(this.bookFree);
        parcel.writeString(this.description);
        parcel.writeInt(this.courseType);
        parcel.writeInt(this.buyout);
        parcel.writeInt(this.isOnline);
        parcel.writeInt(this.isPay);
        parcel.writeInt(this.price);
        parcel.writeInt(this.isPack);
        parcel.writeInt(this.isRelate);
        parcel.writeInt(this.isDeduct);
        parcel.writeInt(this.deductCount);
        parcel.writeInt(this.recommend);
        parcel.writeInt(this.courseState);
        parcel.writeString(this.hotNum);
        // The four lists go last; each write records a length, or a null marker, before the
        // elements, and the create calls in the constructor use it to rebuild the list.
        parcel.writeTypedList(this.fileList);
        parcel.writeStringList(this.ownerIds);
        // Each child course is written through its own writeToParcel, so nested pack and related
        // courses are written recursively into the same parcel.
        parcel.writeTypedList(this.packCourseList);
        parcel.writeTypedList(this.relateCourseList);
    }

    /**
     * Gson uses this no-argument constructor when it builds a bean from JSON, and code can use it
     * to build one by hand through the setters.
     */
    public CourseInfoBean() {
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel; fields not read here keep their Java
     * defaults, which is null for the lists.
     */
    protected CourseInfoBean(Parcel parcel) {
        this.courseId = parcel.readInt();
        this.courseTitle = parcel.readString();
        this.courseTitleSub = parcel.readString();
        this.coverImgUrl = parcel.readString();
        this.moduleId = parcel.readInt();
        this.moduleName = parcel.readString();
        this.vipFree = parcel.readInt();
        this.buyFlag = parcel.readInt();
        this.distrId = parcel.readInt();
        this.isCollect = parcel.readInt();
        this.bookFree = parcel.readInt();
        this.description = parcel.readString();
        this.courseType = parcel.readInt();
        this.buyout = parcel.readInt();
        this.isOnline = parcel.readInt();
        this.isPay = parcel.readInt();
        this.price = parcel.readInt();
        this.isPack = parcel.readInt();
        this.isRelate = parcel.readInt();
        this.isDeduct = parcel.readInt();
        this.deductCount = parcel.readInt();
        this.recommend = parcel.readInt();
        this.courseState = parcel.readInt();
        this.hotNum = parcel.readString();
        this.fileList = parcel.createTypedArrayList(MediaBean.CREATOR);
        this.ownerIds = parcel.createStringArrayList();
        // Reads children with this class's own CREATOR, so unparceling nests the same way writing
        // did.
        this.packCourseList = parcel.createTypedArrayList(CourseInfoBean.CREATOR);
        this.relateCourseList = parcel.createTypedArrayList(CourseInfoBean.CREATOR);
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<CourseInfoBean> CREATOR = new Parcelable.Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel parcel) {
            return new CourseInfoBean(parcel);
        }

        @Override
        public CourseInfoBean[] newArray(int i) {
            // Only sizes an empty array for Parcel's array readers; the elements are filled in
            // afterwards.
            return new CourseInfoBean[i];
        }
    };
}
