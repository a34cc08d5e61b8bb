/*
 * Declares eight response types, each extending BaseResponse with one payload type and passing
 * only an integer status code to its constructor. GoodListDTO is shared by ListDaigouResponse and
 * ListJdPindaoGoodsResponse, and fastjson JSONObject by DeleteDaigouResponse and
 * PddShouquanResponse, so those pairs are told apart only by class.
 */
package com.zalteria.model.rest.response;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.GenerateLinkForPoiDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.ListJfPindaoDTO;
import com.zalteria.model.rest.bean.ListJfPindaoDetailDTO;
import com.zalteria.model.rest.bean.WaiMaiListDTO;

//京东模块
public class JdRestResponse {

    //美团
    public static class   GenerateLinkForPoiResponse extends BaseResponse<GenerateLinkForPoiDTO> {

        public   GenerateLinkForPoiResponse(int code) {
            super(code);
        }
    }

    //美团
    public static class  ListPoiResponse  extends BaseResponse<WaiMaiListDTO> {

        public ListPoiResponse(int code) {
            super(code);
        }
    }


    //删除代购订单
    public static class DeleteDaigouResponse extends BaseResponse<JSONObject>{

        /**
         * The result of the delete comes back as an untyped JSONObject, so fields are read by key.
         */
        public DeleteDaigouResponse(int code) {
            super(code);
        }
    }

    //获取好物列表-代购
    public static class ListDaigouResponse extends BaseResponse<GoodListDTO>{


        public ListDaigouResponse(int code) {
            super(code);
        }
    }



    public static class  PddShouquanResponse extends BaseResponse<JSONObject> {

        public PddShouquanResponse(int code) {
            super(code);
        }
    }

    public static class  ListJdPindaoGoodsResponse extends  BaseResponse<GoodListDTO> {

        public  ListJdPindaoGoodsResponse(int code) {
            super(code);
        }
    }



    //品牌频道详情接口
    public static class ListJfPindaoDetailsResponse  extends BaseResponse<ListJfPindaoDetailDTO> {

        /**
         * This detail response uses ListJfPindaoDetailDTO, a different payload from the
         * ListJfPindaoDTO that the channel list below uses.
         */
        public  ListJfPindaoDetailsResponse(int code) {
            super(code);
        }
    }


    //获取品牌频道列表
    public static class ListJfPindaoResponse  extends  BaseResponse<ListJfPindaoDTO> {


        public ListJfPindaoResponse(int code) {
            super(code);
        }
    }



}
