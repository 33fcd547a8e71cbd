/*
 * Hosts the Unity player and passes in-game purchase requests to XMXPayManager, then reports
 * results back to Unity. Unity calls PayTest with an order. PayTest builds a PayInfo that carries
 * the order id in its custom data, reads the notify address from manifest meta-data and starts
 * payment on the UI thread. The status callback reads the order id back, using mOrderId if that
 * fails. Only for success and order-request errors does it send a comma-suffixed string to the
 * GameRoot object's OnPayResult.
 */
package com.Drarino.Aquarium;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.XMXPayManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerNativeActivity {
    public static final String TAG = "Aquarium";
    Context mContext;
    /**
     * The most recent order passed to PayTest. The callback uses it only when the orderId cannot
     * be read back from the PayInfo custom data.
     */
    public String mOrderId = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
   		// PayTest passes this to getApplicationMetaData, so PayTest depends on onCreate having run
   		// first.
   		mContext = this;
    }
    
    public void PayTest(String orderID, String goodsID, String amount, String title, String description)
    {
    	Log.i(TAG,"Step in PayTest");
    	mOrderId = orderID;
    	final PayInfo payInfo = new PayInfo();
        JSONObject tempCustomData = new JSONObject(); 
      
        try {
        	// If this put fails, it is only logged, and the callback later falls back to mOrderId.
        	tempCustomData.put("orderId", orderID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        payInfo.setCustomData(tempCustomData);
        payInfo.setNotifyUrl(getApplicationMetaData(mContext,"NotifyUrl","http://game-server.example:7890/pay/shafa"));
        payInfo.setName(title);
        payInfo.setQuantity(1);
        // parseDouble throws on a null or non-numeric amount before any payment starts; for
        // example, "6.00" gives a price of 6.0.
        payInfo.setPrice(Double.parseDouble(amount));
               
        // The pay call is posted to the UI thread, so PayTest returns at once and the outcome
        // arrives later through OnStatusCallback.
        runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				XMXPayManager.getInstance(getApplicationContext()).pay(payInfo, new XMXPayManager.PayCallback() {
					@Override
					public void OnStatusCallback(int status, PayInfo info) {
						// This stays empty when info is null, but every branch that messages Unity
						// also requires non-null info.
						String orderId = "";
						if (info != null) {
							try {
								orderId = info.getCustomData().getString("orderId");
							} catch (JSONException e) {
								orderId = mOrderId;
								Log.e(TAG, "getCustomData error,start use mOrderId");
								e.printStackTrace();
							}
						}
						
						
						switch (status) {
						case 6: // 支付成功回调
							if (info != null) {
								Log.d(TAG, "支付成功 " + "订单号"
										+ info.getCallbackOrderID());	
								// For order "A1", Unity receives "A1,pay_success".
								orderId = orderId + ",pay_success";
								UnityPlayer.UnitySendMessage("GameRoot", "OnPayResult", orderId);

							}
							break;
						case 7:// 订单状态，窗口关闭，订单支付结束的回调
							if (info != null) {
								Log.d(TAG, " 订单状态 "
										+ "关闭 "
										+ info.getCallbackOrderID());
							}
							break;

						case 2:// 订单信息请求出错回调
							if (info != null) {
								Log.e(TAG, "订单信息请求出错 ");
								// For order "A1", Unity receives "A1,STATUS_ORDER_REQUEST_ERROR".
								orderId = orderId + ",STATUS_ORDER_REQUEST_ERROR";
								UnityPlayer.UnitySendMessage("GameRoot", "OnPayResult", orderId);
							}
							break;
						case 0:// 请求订单超时回调
							if (info != null) {
								Log.e(TAG, "请求订单超时 "
										+ info.getCallbackOrderID());
							}
							break;
						case 4:// 请求订单状态出错回调
							if (info != null) {
								Log.e(TAG, "请求订单状态出错 "
										+ info.getCallbackOrderID());
							}
							break;
						case 5:// 订单状态，窗口打开，开始支付的回调
							if (info != null) {
								Log.d(TAG, " 订单状态 "
										+ "打开 "
										+ info.getCallbackOrderID());
							}
							break;
						case 1:// 订单信息获取成功返回回调
							if (info != null) {
								Log.d(TAG, "订单信息返回 "
										+ info.getCallbackOrderID());
							}
							break;
						// Statuses other than 6 and 2 only log or are ignored, so Unity gets no
						// message for them.
						default:
							break;
						}
					}
				});
				
			}
		});
    }
    
   /**
    * Looks up a string in the application's manifest meta-data. It returns defaultValue when there
    * is no meta-data bundle, the key is absent or the package lookup fails, and it logs the chosen
    * value in every case.
    */
   public static String getApplicationMetaData(Context context, String key, String defaultValue)  
    {  
  
       String value = defaultValue;  
        
       try   
       {  
           ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo  
            (context.getPackageName(), PackageManager.GET_META_DATA);  
           if (appInfo.metaData != null)
           {
               value = appInfo.metaData.getString(key, defaultValue);  
           }
       }   
       catch (PackageManager.NameNotFoundException e)   
       {  
           e.printStackTrace();  
       }  
  
       Log.i(TAG, "value is:"+value);
       return value;  
   }  
}
