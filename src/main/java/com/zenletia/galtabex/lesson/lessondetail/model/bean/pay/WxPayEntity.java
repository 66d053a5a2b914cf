package com.zenletia.galtabex.lesson.lessondetail.model.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay order as the server (payInfo) or a web page (wxpay) sends it; the pay request is
 * built from PayInfoBean's fields one to one.
 */
public class WxPayEntity {

	public static class PayInfoBean {
		public String appid;
		public String partnerid;
		public String prepayid;
		@SerializedName("package")
		public String packageX;
		public String noncestr;
		public String timestamp;
		public String sign;
		/** The web page's function that gets the result (0 paid, 1 not). */
		public String callback;
	}
}
