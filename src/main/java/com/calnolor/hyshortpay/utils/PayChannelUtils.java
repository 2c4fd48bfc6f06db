/*
 * Maps payment channel and pay type codes to list positions, flag values and display labels, and
 * offers a whole-string regex check. The lookups are independent static switches, and each returns
 * a sentinel (-1 or an empty string) for codes it does not know.
 */
package com.calnolor.hyshortpay.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayChannelUtils {
    /**
     * The sign of channel is ignored, so -5 and 5 both give 4. Codes 1 to 18 map to channel minus
     * one, 32 and 33 continue the run as 18 and 19, and every other code gives -1.
     */
    public static int toChannelIndex(int channel){
    	int index=-1;
		switch(Math.abs(channel)){
		case 1: index=0;break;
		case 2: index=1;break;
		case 3: index=2;break;
		case 4: index=3;break;
		case 5: index=4;break;
		case 6: index=5;break;
		case 7: index=6;break;
		case 8: index=7;break;
		case 9: index=8;break;
		case 10: index=9;break;
		case 11: index=10;break;
		case 12: index=11;break;
		case 13: index=12;break;
		case 14: index=13;break;
		case 15: index=14;break;
		case 16: index=15;break;
		case 17: index=16;break;
		case 18: index=17;break;
		case 32: index=18;break;
		case 33: index=19;break;
		}
		return index;
	}
	
	public static int toFlagValue(int channel){
		// Unlike toChannelIndex, the sign matters here, so -3 falls through to -1.
		switch (channel) {
		case 3:return 1;
		case 1:return 2;
		case 2:return 4096;
		default:return -1;
		}
	}
	
	/**
	 * @description 正则匹配 true=合法，false=非法
	 * @param regex 正则表达式
	 * @param str 被匹配的字符串
	 * @return boolean
	 */
	public static boolean matchesRegex(String regex,String str){
		// The pattern is compiled again on every call, and matches() requires the whole of str to
		// fit, so the pattern \d+ rejects 12a.
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}
	
    public static String getPayTypeName(int payType){
		String payName = "";
		switch (payType) {
		case 2:
			payName = "余额支付";
			break;
		case 10:
			payName = "骏卡支付";
			break;
		case 13:
			payName = "中国移动";
			break;
		case 14:
			payName = "中国联通";
			break;
		case 15:
			payName = "中国电信";
			break;
		case 17:
			payName = "银行卡支付";
			break;
		case 18:
			payName = "快捷支付";
			break;
		case 19:
			payName = "手机银行支付";
			break;
		case 35:
			payName = "盛大卡支付";
			break;
		case 41:
			payName = "盛大一卡通";
			break;
		case 42:
			payName = "网易一卡通";
			break;
		case 43:
			payName = "征途一卡通";
			break;
		case 44:
			payName = "完美一卡通";
			break;
		case 45:
			payName = "金山一卡通";
			break;
		case 46:
			payName = "搜狐一卡通";
			break;
		case 47:
			payName = "久游一卡通";
			break;
		case 48:
			payName = "乐都一卡通";
			break;
		case 49:
			payName = "盛科一卡通";
			break;
		case 50:
			payName = "中广一卡通";
			break;
		case 51:
			payName = "麒麟一卡通";
			break;
		case 52:
			payName = "梦工厂系列";
			break;
		case 53:
			payName = "网龙91币卡";
			break;
		case 54:
			payName = "极光一卡通";
			break;
		case 55:
			payName = "纵游一卡通";
			break;
		case 56:
			payName = "多多卡";
			break;
		case 57:
			payName = "QQ币卡";
			break;
		case 58:
			payName = "光宇一卡通";
			break;

		}
		return payName;
	}
    
}
