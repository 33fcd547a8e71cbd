// Stand-in for the XMX pay SDK's order (a billing service, not rebuilt).
package com.xmxgame.pay;

import org.json.JSONObject;

public class PayInfo {
    private JSONObject customData;
    String notifyUrl, name, callbackOrderID;
    int quantity, payWay;
    double price;

    public void setCustomData(JSONObject customData) { this.customData = customData; }
    public JSONObject getCustomData() { return customData; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
    public void setName(String name) { this.name = name; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public void setPrice(double price) { this.price = price; }
    public void setPay_Way(int payWay) { this.payWay = payWay; }
    public String getCallbackOrderID() { return callbackOrderID; }
}
