/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to a path relative
 * to the client's base URL. GET methods send their arguments as URL query parameters, and
 * form-encoded POST methods send them as form fields. Most methods return LiveData wrapping a
 * BaseApiBean, which Retrofit can only produce through a registered call adapter such as
 * LiveDataCallAdapter; the request then starts when that LiveData first gains an active observer.
 * The wxpay order methods return a plain Call, which the caller must execute or enqueue. Several
 * paths, such as course/list, wxpay/buy and distributor/courselist, are declared more than once
 * with different parameters or result types.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.ActivityTicketListBean;
import com.milara.bmfclubapp.data.bean.ArtistContentBean;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CinemaApiPageBean;
import com.milara.bmfclubapp.data.bean.CollectBean;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.ExchangeCheckBean;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.data.bean.InoutBean;
import com.milara.bmfclubapp.data.bean.InsertLastIdBean;
import com.milara.bmfclubapp.data.bean.LikeBean;
import com.milara.bmfclubapp.data.bean.MVipExchBean;
import com.milara.bmfclubapp.data.bean.MVipGiftBean;
import com.milara.bmfclubapp.data.bean.MVipInfoBean;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;
import com.milara.bmfclubapp.data.bean.MVipWelfareInfoBean;
import com.milara.bmfclubapp.data.bean.ModuleListBean;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import com.milara.bmfclubapp.data.bean.NewsBean;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;
import com.milara.bmfclubapp.data.bean.NoticeUnReadCountBean;
import com.milara.bmfclubapp.data.bean.OrchestraInfoBean;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.data.bean.OrderBean;
import com.milara.bmfclubapp.data.bean.PlayHistoryBean;
import com.milara.bmfclubapp.data.bean.PreCommitOrderInfoBean;
import com.milara.bmfclubapp.data.bean.RegionBean;
import com.milara.bmfclubapp.data.bean.ScreenImgBean;
import com.milara.bmfclubapp.data.bean.SubAccountBean;
import com.milara.bmfclubapp.data.bean.TopListBean;
import com.milara.bmfclubapp.data.bean.UserAddressBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API
 */
public interface ApiService {

    /**
     * 获取广告列表
     */
    @GET("focus/list")
    LiveData<BaseApiBean<BaseApiPageBean<FocusBean>>> getFocusList(
            @Query("show_pos") int show_pos
    );

    /**
     * 会员体系，会员基本信息
     */
    @GET("mvip/info")
    LiveData<BaseApiBean<MVipInfoBean>> getMVipInfo(@Query("uid") int uid);

    /**
     * 会员体系，会员权益列表
     */
    @GET("mviprights/list")
    LiveData<BaseApiBean<BaseApiPageBean<MVipRightsInfoBean>>> getMVipRightsList(@Query("uid") int uid);

    /**
     * 会员体系，会员权益信息
     */
    @GET("mviprights/info")
    LiveData<BaseApiBean<MVipRightsInfoBean>> getMVipRightsInfo(@Query("uid") int uid, @Query("rights_id") int rights_id);

    /**
     * 会员注册
     */
    @FormUrlEncoded
    @POST("mvip/register")
    LiveData<BaseApiBean<InsertLastIdBean>> registerMVip(
            @Field("uid") int uid,
            @Field("nick_name") String nickName,
            @Field("birthday") String birthday,
            @Field("mobile") String mobile,
            @Field("answers[]") List<String> answers
    );

    /**
     * 用户登录
     *
     * @param shareId 分享用户id
     */
    @FormUrlEncoded
    @POST("user/login")
    LiveData<BaseApiBean<UserInfoBean>> login(
            @Field("share_id") int shareId,
            @Field("wechat") String wechat,
            @Field("login_type") int loginType
    );

    /**
     * 用户信息
     */
    @GET("user/info")
    LiveData<BaseApiBean<UserInfoBean>> getUserInfo(
            @Query("uid") int uid
    );

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("sms/sendSms")
    LiveData<BaseApiBean<InsertLastIdBean>> sendSms(@Field("uid") int uid,
                                                    @Field("mobile") String mobile,
                                                    @Field("op_type") int optType,
                                                    @Field("internal") int internal);

    /**
     * 用户绑定手机号
     */
    @FormUrlEncoded
    @POST("user/bindmobile")
    LiveData<BaseApiBean<UserInfoBean>> bindMobile(
            @Field("uid") int uid,
            @Field("mobile") String mobile,
            @Field("share_id") int shareId,
            @Field("sms_code") String smsCode
    );

    /**
     * 用户解绑手机号
     */
    @FormUrlEncoded
    @POST("user/unbindMobile")
    LiveData<BaseApiBean<UserInfoBean>> unbindMobile(
            @Field("uid") int uid,
            @Field("mobile") String mobile,
            @Field("sms_code") String smsCode
    );

    /**
     * 用户更改手机号
     */
    @FormUrlEncoded
    @POST("user/changeMobile")
    LiveData<BaseApiBean<UserInfoBean>> changeMobile(
            @Field("uid") int uid,
            @Field("mobile") String mobile,//要绑定的新手机
            @Field("ori_mobile") String oriMobile,//原手机
            @Field("sms_code") String smsCode,
            @Field("change_type") int changeType
    );

    /**
     * 用户更改昵称
     */
    @FormUrlEncoded
    @POST("user/changeNick")
    LiveData<BaseApiBean<InsertLastIdBean>> changeNickName(
            @Field("uid") int uid,
            @Field("nick_name") String nick_name
    );

    /**
     * 节目列表
     */
    @GET("course/list")
    LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> getCourseList(
            @Query("recommend") int recommend,
            @Query("uid") int uid
    );

    /**
     * 节目列表(按频道)
     */
    @GET("course/list")
    LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> getChannelCourseList(
            @Query("uid") int uid,
            @Query("channel_type") int channel_type,
            @Query("pageSize") int pageSize
    );

    /**
     * 节目列表
     */
    @GET("course/list")
    LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> getCourseListByModule(
            @Query("module_id") int module_id,
            @Query("uid") int uid
    );

    /**
     * 节目列表(带分页)
     */
    @GET("course/list")
    LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> getCourseListByModulePaged(
            @Query("module_id") int module_id,
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    @POST("course/collect")
    @FormUrlEncoded
    LiveData<BaseApiBean<InsertLastIdBean>> collectCourse(
            @Field("uid") int uid,
            @Field("course_id") int course_id,
            @Field("opt_type") int opt_type,
            @Field("favorite_type") int favorite_type
    );

    /**
     * 收藏列表
     */
    @GET("user/favoritelist")
    LiveData<BaseApiBean<BaseApiPageBean<CollectBean>>> getFavoriteList(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 节目详情
     *
     * @param courseId 课程id
     * @param uid      用户id
     */
    @GET("course/info")
    LiveData<BaseApiBean<CourseInfoBean>> getCourseInfo(
            @Query("course_id") int courseId,
            @Query("uid") int uid
    );

    /**
     * 播放记录上报
     */
    @FormUrlEncoded
    @POST("common/playlog")
    LiveData<BaseApiBean<InsertLastIdBean>> reportPlayLog(
            @Field("uid") int uid,
            @Field("course_id") int courseId,
            @Field("file_id") int fileId,
            @Field("valid") int valid
    );

    /**
     * 节目播放上报
     */
    @FormUrlEncoded
    @POST("course/play")
    LiveData<BaseApiBean<InsertLastIdBean>> reportCoursePlay(
            @Field("uid") int uid,
            @Field("course_id") int courseId,
            @Field("content_id") int contentId
    );

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order/unorder")
    LiveData<BaseApiBean<Object>> cancelOrder(@Field("uid") int uid,
                                              @Field("order_no") String orderNo
    );

    /**
     * 评论列表
     *
     * @param uid            用户id
     * @param parent_comm_id 查二级评论时：一级评论id
     * @param orderBy        排序
     * @param page           页码
     * @param pageSize       页长
     */
    @GET("comment/list")
    LiveData<BaseApiBean<BaseApiPageBean<CommentInfoBean>>> getCommentList(
            @Query("uid") int uid,
            @Query("course_type") int course_type,
            @Query("course_id") int course_id,
            @Query("file_type") int file_type,
            @Query("parent_comm_id") int parent_comm_id,
            @Query("order_by") String orderBy,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("comment/publish")
    LiveData<BaseApiBean<InsertLastIdBean>> publishComment(
            @Field("uid") int uid,
            @Field("course_type") int courseType,
            @Field("course_id") int course_id,
            @Field("file_type") int fileType,
            @Field("file_id") int fileId,
            @Field("parent_comm_id") int parentCommId,
            @Field("reply_uid") int replyUid,
            @Field("reply_comm_id") int replyCommId,
            @Field("content") String content
    );

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("comment/liked")
    LiveData<BaseApiBean<LikeBean>> likeComment(
            @Field("uid") int uid,
            @Field("comment_id") int comment_id
    );

    /**
     * 热搜榜
     */
    @GET("groupnews/top")
    LiveData<BaseApiBean<TopListBean>> getTopList(
            @Query("uid") int uid
    );

    /**
     * 播放历史
     */
    @GET("user/play")
    LiveData<BaseApiBean<BaseApiPageBean<PlayHistoryBean>>> getPlayHistory(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 演出回顾列表
     */
    @GET("show/review")
    LiveData<BaseApiBean<BaseApiPageBean<MovieInfoBean>>> getShowReviewList(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 音乐会列表
     */
    @GET("show/list")
    LiveData<BaseApiBean<CinemaApiPageBean>> getShowList(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 音乐会详情
     */
    @GET("show/info")
    LiveData<BaseApiBean<MovieInfoBean>> getShowInfo(
            @Query("uid") int uid,
            @Query("show_id") int show_id
    );

    /**
     * 预约/取消预约
     */
    @FormUrlEncoded
    @POST("show/book")
    LiveData<BaseApiBean<InsertLastIdBean>> bookShow(@Field("uid") int uid,
                                                     @Field("show_id") int show_id,
                                                     @Field("opt_type") int optType,
                                                     @Field("order_type") int orderType
    );

    /**
     * 提交意见建议
     */
    @FormUrlEncoded
    @POST("user/feedback")
    LiveData<BaseApiBean<InsertLastIdBean>> submitFeedback(@Field("uid") int uid,
                                                           @Field("content") String content,
                                                           @Field("contact") String contact
    );

    /**
     * 公告详情
     */
    @GET("notice/info")
    LiveData<BaseApiBean<NoticeInfoBean>> getNoticeInfo(@Query("uid") int uid,
                                                        @Query("notice_id") int notice_id);

    /**
     * 公告列表
     */
    @GET("notice/list")
    LiveData<BaseApiBean<BaseApiPageBean<NoticeInfoBean>>> getNoticeList(@Query("uid") int uid,
                                                                         @Query("notice_type") int notice_type,
                                                                         @Query("notice_cate") int notice_cate,
                                                                         @Query("page") int page,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 公告是否未读
     */
    @GET("notice/unReadCount")
    LiveData<BaseApiBean<NoticeUnReadCountBean>> getUnreadNoticeCount(@Query("uid") int uid);

    /**
     * 权益福利列表
     */
    @GET("mvipwelfare/list")
    LiveData<BaseApiBean<BaseApiPageBean<MVipGiftBean>>> getMVipWelfareList(@Query("uid") int uid,
                                                                            @Query("page") int page,
                                                                            @Query("pageSize") int pageSize);

    /**
     * 权益福利详情
     */
    @GET("mvipwelfare/info")
    LiveData<BaseApiBean<MVipWelfareInfoBean>> getMVipWelfareInfo(@Query("uid") int uid,
                                                                  @Query("welfare_id") int welfare_id);

    /**
     * 取福利时的微信订单创建
     */
    @POST("wxpay/exchwel")
    @FormUrlEncoded
    Call<WxOrderBean> createWelfareWxOrder(@Field("uid") int uid,
                                           @Field("pay_channel") int pay_channel,
                                           @Field("welfare_id") int welfare_id, @Field("pay_type") int pay_type, @Field("buy_type") int buy_type, @Field("exch_type") int exch_type, @Field("send_type") int send_type,
                                           @Field("plat_type") int plat_type, @Field("act_id") int act_id, @Field("total_fee") int total_fee,
                                           @Field("music_points") int music_points, @Field("mobile") String mobile, @Field("address") String address);

    /**
     * 订单列表
     */
    @GET("user/orderlist")
    LiveData<BaseApiBean<BaseApiPageBean<OrderBean>>> getOrderList(@Query("uid") int uid,
                                                                   @Query("order_type") int order_type,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 微信支付下单购买
     */
    @POST("wxpay/buy")
    @FormUrlEncoded
    Call<WxOrderBean> buyWxOrder(@Field("uid") int uid,
                                 @Field("consumer_info") String consumer_info,
                                 @Field("order_seats") String order_seats,
                                 @Field("order_count") String order_count,
                                 @Field("third_preorder") String third_preorder,
                                 @Field("course_id") String course_id,
                                 @Field("act_price_id") String act_price_id,
                                 @Field("order_type") String order_type,
                                 @Field("is_music") String is_music,
                                 @Field("pay_channel") String pay_channel,
                                 @Field("send_type") String send_type
    );


    /**
     * 微信支付下单购买(带收货地址与运费)
     */
    @POST("wxpay/buy")
    @FormUrlEncoded
    Call<WxOrderBean> buyWxOrderWithLogistics(@Field("uid") int uid,
                                              @Field("consumer_info") String consumer_info,
                                              @Field("order_seats") String order_seats,
                                              @Field("order_count") String order_count,
                                              @Field("third_preorder") String third_preorder,
                                              @Field("course_id") String course_id,
                                              @Field("act_price_id") String act_price_id,
                                              @Field("order_type") String order_type,
                                              @Field("is_music") String is_music,
                                              @Field("pay_channel") String pay_channel,
                                              @Field("send_type") String send_type,
                                              @Field("address_id") String address_id,
                                              @Field("logistics_fee") String logistics_fee
    );

    /**
     * 购买课程
     */
    @POST("wxpay/buy")
    @FormUrlEncoded
    Call<WxOrderBean> buyCourseWxOrder(@Field("uid") int uid,
                                       @Field("course_id") int course_id,
                                       @Field("act_price_id") int act_price_id,
                                       @Field("order_type") int order_type,
                                       @Field("distr_id") int distr_id,
                                       @Field("is_deduct") int is_deduct,
                                       @Field("is_music") int is_music,
                                       @Field("order_count") int order_count,
                                       @Field("pay_channel") int pay_channel
    );

    /**
     * 微信充值
     */
    @POST("wxpay/recharge")
    @FormUrlEncoded
    Call<WxOrderBean> rechargeByWxPay(@Field("uid") int uid,
                                      @Field("music_coin") int music_coin,
                                      @Field("total_fee") int total_fee,
                                      @Field("pay_type") int pay_type,
                                      @Field("plat_type") int plat_type,
                                      @Field("pay_channel") int pay_channel,
                                      @Field("buyinfo") String buyinfo
    );

    /**
     * 余额明细列表
     */
    @GET("user/inout")
    LiveData<BaseApiBean<BaseApiPageBean<InoutBean>>> getInoutList(@Query("uid") int uid,
                                                                   @Query("inout_type") int inout_type,
                                                                   @Query("coin_type") int coin_type,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 乐圈新闻列表(可按type分类查)
     */
    @GET("groupnews/list")
    LiveData<BaseApiBean<BaseApiPageBean<OrchestraNewsInfoBean>>> getGroupNewsList(@Query("uid") int uid,
                                                                                   @Query("group_id") int group_id,
                                                                                   @Query("news_type") int newsType,
                                                                                   @Query("page") int page,
                                                                                   @Query("pageSize") int pageSize
    );

    /**
     * 乐圈新闻详情
     */
    @GET("groupnews/info")
    LiveData<BaseApiBean<OrchestraNewsInfoBean>> getOrchestraNewsInfo(@Query("uid") int uid,
                                                                      @Query("news_id") int newsId
    );

    /**
     * 搜索
     */
    @GET("groupnews/search")
    LiveData<BaseApiBean<BaseApiPageBean<OrchestraNewsInfoBean>>> searchOrchestraNews(@Query("uid") int uid,
                                                                                      @Query("keywords") String keywords,
                                                                                      @Query("page") int page,
                                                                                      @Query("pageSize") int pageSize
    );


    /**
     * 乐圈新闻点赞
     */
    @POST("groupnews/liked")
    @FormUrlEncoded
    LiveData<BaseApiBean<LikeBean>> likeNews(@Field("uid") int uid,
                                             @Field("news_id") int newsId
    );

    /**
     * 获取乐团列表
     */
    @GET("musicgroup/list")
    LiveData<BaseApiBean<BaseApiPageBean<OrchestraInfoBean>>> getOrchestraList(
            @Query("uid") int uid
    );

    /**
     * 获取热度排行榜
     */
    @GET("groupnews/hotList")
    LiveData<BaseApiBean<BaseApiPageBean<OrchestraNewsInfoBean>>> getHotOrchestraNews(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 乐团信息
     */
    @GET("musicgroup/info")
    LiveData<BaseApiBean<OrchestraInfoBean>> getOrchestraInfo(@Query("uid") int uid,
                                                              @Query("group_id") int group_id);

    /**
     * Form-encoded POST to musicgroup/follow with the same shape as collectCourse: the user id,
     * the group id, and two int selectors, opt_type and follow_type, each sent as given. When
     * LiveDataCallAdapter adapts the call, no request goes out until the returned LiveData is
     * observed. Observing it again after the first response does not repeat the POST, because the
     * adapter enqueues each call only once.
     */
    @FormUrlEncoded
    @POST("musicgroup/follow")
    LiveData<BaseApiBean<InsertLastIdBean>> followMusicGroup(
            @Field("uid") int uid,
            @Field("group_id") int groupId,
            @Field("opt_type") int optType,
            @Field("follow_type") int followType
    );

    /**
     * 启动图列表
     */
    @GET("screenimg/list")
    LiveData<BaseApiBean<BaseApiPageBean<ScreenImgBean>>> getScreenImgList(@Query("uid") int uid);

    /**
     * 推荐位
     */
    @GET("module/recommend")
    LiveData<BaseApiBean<ModuleListBean>> getModuleRecommend(@Query("show_pos") int show_pos,
                                                             @Query("uid") int uid);

    /**
     * 新闻列表
     */
    @GET("news/list")
    LiveData<BaseApiBean<BaseApiPageBean<NewsBean>>> getNewsList(@Query("uid") int uid,
                                                                 @Query("recommend") int recommend,
                                                                 @Query("page") int page,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 新闻详情
     */
    @GET("news/info")
    LiveData<BaseApiBean<NewsBean>> getNewsInfo(@Query("uid") int uid,
                                                @Query("news_id") int newsId);

    /**
     * 仅音乐会
     */
    @GET("activity/list")
    LiveData<BaseApiBean<BaseApiPageBean<ActivityBean>>> getMusicActivityList(@Query("uid") int uid,
                                                                              @Query("music_only") int music_only,
                                                                              @Query("page") int page,
                                                                              @Query("pageSize") int pageSize);

    /**
     * activity/list
     */
    @GET("activity/list")
    LiveData<BaseApiBean<BaseApiPageBean<ActivityBean>>> getActivityList(@Query("uid") int uid,
                                                                         @Query("page") int page,
                                                                         @Query("pageSize") int pageSize);

    /**
     * activity/info
     */
    @GET("activity/info")
    LiveData<BaseApiBean<ActivityBean>> getActivityInfo(@Query("uid") int uid,
                                                        @Query("act_id") int actId);

    /**
     * activity/ticketlist
     */
    @GET("activity/ticketlist")
    LiveData<BaseApiBean<ActivityTicketListBean>> getActivityTicketList(@Query("uid") int uid,
                                                                        @Query("act_id") int actId, @Query("order_id") int order_id);

    /**
     * 权益兑换列表
     */
    @GET("mvip/execlist")
    LiveData<BaseApiBean<BaseApiPageBean<MVipExchBean>>> getMVipExchList(@Query("uid") int uid,
                                                                         @Query("page") int page,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 商城兑换
     */
    @GET("exchange/list")
    LiveData<BaseApiBean<BaseApiPageBean<ExchangeGoodsBean>>> getExchangeList(@Query("uid") int uid,
                                                                              @Query("page") int page,
                                                                              @Query("pageSize") int pageSize);

    /**
     * 商城子列表
     */
    @GET("exchange/goodslist")
    LiveData<BaseApiBean<BaseApiPageBean<ExchangeGoodsBean>>> getExchangeGoodsList(@Query("uid") int uid,
                                                                                   @Query("exchange_id") int exchange_id,
                                                                                   @Query("goods_type") int goods_type,
                                                                                   @Query("page") int page,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * 子账户
     *
     * @param uid 用户id
     */
    @GET("user/accountitem")
    LiveData<BaseApiBean<BaseApiPageBean<SubAccountBean>>> getSubAccountList(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 权益兑换校验
     */
    @POST("exchange/check")
    @FormUrlEncoded
    LiveData<BaseApiBean<ExchangeCheckBean>> checkExchangeCode(@Field("uid") int uid,
                                                               @Field("exchange_code") String exchange_code);

    /**
     * 兑换商城商品
     */
    @FormUrlEncoded
    @POST("wxpay/exchange")
    LiveData<BaseApiBean<BaseApiPageBean>> exchangeByWxPay(@Field("uid") int uid,
                                                           @Field("id") int id,
                                                           @Field("exchange_id") int exchange_id,
                                                           @Field("exchange_code") String exchange_code,
                                                           @Field("exchange_channel") int exchange_channel);

    /**
     * 地址列表
     */
    @GET("useraddress/list")
    LiveData<BaseApiBean<BaseApiPageBean<UserAddressBean>>> getUserAddressList(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 增加地址
     */
    @POST("useraddress/add")
    @FormUrlEncoded
    LiveData<BaseApiBean<InsertLastIdBean>> addUserAddress(@Field("uid") int uid,
                                                           @Field("consignee") String consignee,
                                                           @Field("mobile") String mobile,
                                                           @Field("province_code") String province_code,
                                                           @Field("city_code") String city_code,
                                                           @Field("area_code") String area_code,
                                                           @Field("detail") String detail);

    /**
     * 删除地址
     */
    @POST("useraddress/del")
    @FormUrlEncoded
    LiveData<BaseApiBean<Object>> deleteUserAddress(@Field("uid") int uid,
                                                    @Field("address_id") String address_id);

    /**
     * 地址区域选择
     */
    @GET("region/alllist")
    LiveData<BaseApiBean<List<RegionBean>>> getRegionList(@Query("uid") int uid,
                                                          @Query("region_level") String region_level,
                                                          @Query("pcode") String pcode);

    //艺术家内容
    @GET("distributor/courselist")
    LiveData<BaseApiBean<ArtistContentBean>> getDistributorArtistContent(
            @Query("uid") int uid,
            @Query("distr_id") int distr_id,
            @Query("course_type") int course_type,
            @Query("is_pack") int is_pack,
            @Query("is_home") int is_home,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    //艺术家节目列表
    @GET("distributor/courselist")
    LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> getDistributorCourseList(
            @Query("uid") int uid,
            @Query("distr_id") int distr_id,
            @Query("course_type") int course_type,
            @Query("is_pack") int is_pack,
            @Query("is_home") int is_home,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    @POST("seats/preorder")
    @FormUrlEncoded
    LiveData<BaseApiBean<PreCommitOrderInfoBean>> preorderSeats(
            @Field("uid") int uid,
            @Field("act_id") String actId,
            @Field("seat_type") String seat_type,
            @Field("seat_projectid") String seat_projectid,
            @Field("seat_showid") String seat_showid,
            @Field("buyseat") String buyseat

    );
}
