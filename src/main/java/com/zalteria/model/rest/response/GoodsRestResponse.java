/*
 * Declares the response types for goods, coupon, red-packet, withdrawal and bill requests. The
 * first group extends BaseResponse and only passes an integer status code to it. Most of the rest
 * stand alone, each repeating public code, message, data and token fields; their constructors set
 * only code, and the other fields stay null until they are filled. WithdrawIdBagResponse and
 * WithdrawIdResponse instead carry a chosen coupon id and amount, and WithdrawIdResponse adds a
 * validity flag that its shorter constructor fills in.
 */
package com.zalteria.model.rest.response;

import com.google.gson.JsonElement;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.BillListDTO;
import com.zalteria.model.rest.bean.CanUseCouponOrHongbaoDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.GoodsByTklDTO;
import com.zalteria.model.rest.bean.GoodsDTkRankDTO;
import com.zalteria.model.rest.bean.ListShoppingReturnCueDTO;
import com.zalteria.model.rest.bean.ListTixianHongbaoDTO;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;
import com.zalteria.model.rest.bean.WithdrawCashRecordDTO;

import java.util.List;

public class GoodsRestResponse {


    //加宝
    public static class JiaBaoAddResponse  extends BaseResponse<Object> {

        /**
         * The payload type is Object, so whoever reads it must cast it to the type it expects.
         */
        public JiaBaoAddResponse(int code) {
            super(code);
        }
    }


    // 获取人气榜的数据
    public static class ListDtkRankGoodsResponse extends BaseResponse<GoodListDTO>{

        public ListDtkRankGoodsResponse(int code) {
            super(code);
        }
    }


    //dtk获取排行榜分类(排行榜标签 -> 一级类目)
    public static class GetDtkRankListResponse extends BaseResponse<GoodsDTkRankDTO>{

        public GetDtkRankListResponse(int code) {
            super(code);
        }
    }

    //动态-淘口令  根据商品链接获取商品信息(api获取商品图片 标题 分享链接)
    public static class GetGoodsByItemurlResponse  extends  BaseResponse<GoodsByTklDTO> {

        public  GetGoodsByItemurlResponse(int code) {
            super(code);
        }
    }

    //提现页可使用的红包
    public static class ListTixianHongbaoResponse  extends BaseResponse<ListTixianHongbaoDTO> {

        public  ListTixianHongbaoResponse(int code) {
            super(code);
        }
    }

    //是否有可用的优惠券或红包
    public static class CanUseCouponOrHongbaoResponse extends BaseResponse<CanUseCouponOrHongbaoDTO> {

        public  CanUseCouponOrHongbaoResponse (int code) {
            super(code);
        }

    }

    public static class ShaiYiShaiInfoResponse  extends  BaseResponse<ShaiYiShaiInfoDTO> {

        public  ShaiYiShaiInfoResponse(int code) {
            super(code);
        }
    }

    // 商品多个部分图
    public static class  StoreGoodsContentImgsResponse extends BaseResponse<String> {

        /**
         * The payload is a single String, even though it stands for several images; any splitting
         * is up to the reader.
         */
        public  StoreGoodsContentImgsResponse(int code) {
            super(code);
        }
    }

    // 购物返利提示列表
    public static class ListShoppingReturnCueResponse extends BaseResponse<ListShoppingReturnCueDTO> {

        public  ListShoppingReturnCueResponse(int code) {
            super(code);
        }
    }


    //取消高返
    public static class  CancelGaofanResponse extends BaseResponse<String> {

        public  CancelGaofanResponse(int code) {
            super(code);
        }
    }

    public static class  UseGaofanResponse extends BaseResponse<String> {

        public  UseGaofanResponse(int code) {
            super(code);
        }
    }




    /**
     * There is no status code here, only the coupon id and amount, both assigned once in the
     * constructor; unlike WithdrawIdResponse, this class has no validity flag.
     */
    public static class WithdrawIdBagResponse {

        public String couponId;
        public double amount;

        public WithdrawIdBagResponse(String couponId, double amount) {
            this.couponId = couponId;
            this.amount = amount;
        }
    }

    public static class WithdrawIdResponse {

        public String couponId;
        public double amount;
        /**
         * Validity is an int, not a boolean; the two-argument constructor below stores 1.
         */
        public int isValid;

        public WithdrawIdResponse(String couponId, double amount, int isValid) {
            this.couponId = couponId;
            this.amount = amount;
            this.isValid = isValid;
        }

        /**
         * A choice made on the coupon list; like its "none" row it counts as valid, so the
         * withdrawal page takes it over.
         */
        public WithdrawIdResponse(String couponId, double amount) {
            // For example, new WithdrawIdResponse(id, 5.0) holds the same values as new
            // WithdrawIdResponse(id, 5.0, 1).
            this(couponId, amount, 1);
        }
    }


 
    public static class WithdrawCashRecordResponse  {

        /**
         * code is a boxed Integer, so it is null when the constructor is given null, and comparing
         * it with == against another Integer may not match equal values.
         */
        public Integer code;
        public String message;
        public WithdrawCashRecordDTO data;
        public String token; //token返回存储本地
        /**
         * Only code is assigned; message, data and token stay null, so readers must check them
         * before use.
         */
        public WithdrawCashRecordResponse(Integer code) {
            this.code = code;
        }
    }



    public static class WithdrawCashResponse {

        public Integer code;
        public String  message;
        /**
         * Unlike the other standalone responses, data here is a plain String, not a DTO.
         */
        public String data;
        public String token;    //token返回存储本地
        public WithdrawCashResponse(Integer code) {
            this.code = code;
        }
    }

 
    public static class GetRewardAccountInfoResponse {

        public Integer code;
        public String  message;
        public GetAccountInfoDTO data;
        public String token; //token返回存储本地
        public GetRewardAccountInfoResponse(Integer code) {
            this.code = code;
        }
    }

    
    /**
     * The fields and GetAccountInfoDTO payload match GetRewardAccountInfoResponse,
     * GetInviteAccountInfoResponse and GetAccountInfoResponse, so only the class tells these four
     * apart.
     */
    public static class GetFriendsRewardNewCountResponse{

        public Integer code;
        public String  message;
        public GetAccountInfoDTO data;
        public String token; //token返回存储本地
        public GetFriendsRewardNewCountResponse(Integer code) {
            this.code = code;
        }
    }

    public static class GetInviteAccountInfoResponse {

        public Integer code;
        public String  message;
        public GetAccountInfoDTO data;
        public String token; //token返回存储本地
        public GetInviteAccountInfoResponse(Integer code) {
            this.code = code;
        }
    }

    
    public static class GetAccountInfoResponse {
        public Integer code;
        public String message;
        public GetAccountInfoDTO data;
        public  String token; //token返回存储本地

        public GetAccountInfoResponse(Integer code) {
            this.code = code;
        }
    }

 
    public static class  GetJiaBaoInfoResponse {
        public Integer code;
        public String message;
        /**
         * data is a single GoodDTO here, while GetBillInfoResponse below carries a List<GoodDTO>.
         */
        public  GoodDTO data;
        public  String token; //token返回存储本地

        public GetJiaBaoInfoResponse(Integer code) {
            this.code = code;
        }

    }

 
    public static class GetBillInfoResponse {
        public Integer code;
        public String message;
        public List<GoodDTO> data;
        public  String token; //token返回存储本地

        public GetBillInfoResponse(Integer code) {
            this.code = code;
        }
    }

    public static class  DeleteBillAndIncomeResponse {
        public Integer code;
        public String message;
        /**
         * This class has position in place of a data field; the constructor never sets it, so it
         * stays 0 until assigned.
         */
        public int position;
        public  String token; //token返回存储本地

        public DeleteBillAndIncomeResponse(Integer code) {
            this.code = code;
        }

    }
   
    public static class RewardBillListResponse {

        public Integer code;
        public String message;
        /**
         * This is the same BillListDTO payload as BillListResponse below, and the two classes have
         * identical fields.
         */
        public BillListDTO data;
        public  String token; //token返回存储本地

        public RewardBillListResponse(Integer code) {
            this.code = code;
        }
    }

  
    public static class  BillListResponse{
        public Integer code;
        public String message;
        public BillListDTO data;
        public   String token;//token返回存储本地

        public  BillListResponse(Integer code) {
            this.code = code;
        }
    }


    public static class BindBillResponse {

        public Integer code;
        public String message;
        /**
         * data is a Gson JsonElement, which may be an object, an array, a primitive or JsonNull,
         * so readers must check its kind before converting it.
         */
        public JsonElement data;
        public   String token;//token返回存储本地
        public BindBillResponse(Integer code) {
            this.code = code;
        }
    }



}
