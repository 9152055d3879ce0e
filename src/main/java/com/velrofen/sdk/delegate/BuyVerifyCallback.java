/*
 * Handles the server's reply to a purchase verify request for one item and, when the reply carries
 * a complete order, starts the vivo payment. The reply's obj must hold twelve order fields; a
 * missing obj or field ends in notifyFailure with a label built from the server's code and msg.
 * Before paying, the order is stored in IapManager's verifyCache twice: in its map keyed by order
 * number, which is then saved, and as the single current pendingVerify. The pay result then
 * completes the order, cancels it, shows a toast for an unknown state, or reports failure.
 */
package com.velrofen.sdk.delegate;

import app.sdk.DialogUtil;
import elnelix.IapVerifier;
import elnelix.VerifyInfo;
import app.ads.Label;
import iap.payment.CancelCallback;
import iap.payment.IapManager;
import app.net2.PaymentUtils;
import app.net2.ResponseCallback;

import com.velrofen.sdk.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuyVerifyCallback extends ResponseCallback {
   /**
    * The item this purchase was requested for; every lookup and notification in this callback uses
    * it.
    */
   public final Integer itemId;

   public BuyVerifyCallback(Integer itemId) {
      this.itemId = itemId;
   }

   @Override
   public final void onResponse(JSONObject jsonObject) {
      JSONObject data;
      try {
         // getJSONObject throws when obj is absent or not an object, so data becomes null and the
         // failure path below is taken.
         data = jsonObject.getJSONObject("obj");
      } catch (JSONException e) {
         e.printStackTrace();
         data = null;
      }
      String msg = null;
      String code;
      try {
         // msg is read before code, so if reading code throws, msg may still hold the server
         // message while code falls back to null.
         msg = PaymentUtils.getStringOrNull("msg", jsonObject);
         code = PaymentUtils.getStringOrNull("code", jsonObject);
      } catch (JSONException e) {
         e.printStackTrace();
         code = null;
      }
      IapVerifier verifyCache;
      if (data == null) {
         DialogUtil.dismissLoadingDialog();
         if (msg == null) {
            msg = "购买失败，服务器返回数据出错";
         }
         if (code == null) {
            code = "-1";
         }
         // With no obj, no msg and no code, the label reads "[-1] " followed by the default
         // failure text.
         IapManager.getInstance().notifyFailure(this.itemId, new Label("[" + code + "] " + msg), VivoSdkDelegate.failCallback);
         return;
      }
      String appId = null;
      String cpOrderNumber = null;
      String productName = null;
      String productDesc = null;
      String orderAmount = null;
      String vivoSignature = null;
      String extuid = null;
      String notifyUrl = null;
      String extInfo = null;
      String roleId = null;
      String roleName = null;
      String serverName = null;
      // A JSONException stops the reads partway and leaves the later fields null, so the
      // all-non-null check below sends the order to failure.
      try {
         appId = PaymentUtils.getStringOrNull("appId", data);
         cpOrderNumber = PaymentUtils.getStringOrNull("cpOrderNumber", data);
         productName = PaymentUtils.getStringOrNull("productName", data);
         productDesc = PaymentUtils.getStringOrNull("productDesc", data);
         orderAmount = PaymentUtils.getStringOrNull("orderAmount", data);
         vivoSignature = PaymentUtils.getStringOrNull("vivoSignature", data);
         extuid = PaymentUtils.getStringOrNull("extuid", data);
         notifyUrl = PaymentUtils.getStringOrNull("notifyUrl", data);
         extInfo = PaymentUtils.getStringOrNull("extInfo", data);
         roleId = PaymentUtils.getStringOrNull("roleId", data);
         roleName = PaymentUtils.getStringOrNull("roleName", data);
         serverName = PaymentUtils.getStringOrNull("serverName", data);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      if (appId != null && cpOrderNumber != null &&
              productName != null && productDesc != null &&
              orderAmount != null && vivoSignature != null &&
              extuid != null && notifyUrl != null &&
              extInfo != null && roleId != null &&
              roleName != null && serverName != null)
      {
         // This cache reference is captured by the pay callback, which uses it to remove the order
         // after a success.
         verifyCache = IapManager.getInstance().verifyCache;
         VerifyInfo info = IapManager.getInstance().findOrder(this.itemId);
         // The map entry, keyed by order number and written out by saveCache, lasts beyond this
         // call, while pendingVerify below holds only the most recent order.
         verifyCache.pendingVerifies.put(cpOrderNumber, new IapVerifier.PendingVerify(cpOrderNumber, info));
         verifyCache.saveCache();
         // The cancel branch reads pendingVerify under the same lock.
         synchronized (verifyCache) {
            verifyCache.pendingVerify = new IapVerifier.PendingVerify(cpOrderNumber, info);
         }
         VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder().
                 setAppId(appId).
                 setCpOrderNo(cpOrderNumber).
                 setExtInfo(extInfo).
                 setNotifyUrl(notifyUrl).
                 setOrderAmount(orderAmount).
                 setProductDesc(productDesc).
                 setProductName(productName).
                 setRoleId(roleId).
                 setRoleName(roleName).
                 setServerName(serverName).
                 setVivoSignature(vivoSignature).
                 setExtUid(extuid).
                 build();
         // This effectively final copy lets the anonymous pay callback use the order number.
         final String finalCpNumber = cpOrderNumber;
         VivoUnionSDK.payV2(SdkManager.getInstance().getActivity(), vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
               // The loading dialog is force-dismissed for every result code before the branches
               // run.
               DialogUtil.forceDismissLoadingDialog();
               VivoSdkDelegate.i("onVivoPayResult: " + orderResultInfo.getTransNo());
               VivoSdkDelegate.i("CpOrderNumber: " + orderResultInfo.getCpOrderNumber() + " i = " + i);
               // Code 0 reports the vivo transaction number complete, drops the order from the
               // cache, and notifies success with pay type 8, the same pay_type that buyIap sends.
               if (i == 0){
                  VivoSdkDelegate.i("支付成功");
                  List<String> transNoList = new ArrayList<>();
                  transNoList.add(orderResultInfo.getTransNo());
                  VivoUnionSDK.reportOrderComplete(transNoList, false);
                  verifyCache.removeOrder(finalCpNumber);
                  IapManager.getInstance().notifySuccess(itemId, finalCpNumber, 8, VivoSdkDelegate.successCallback, false);
               }else if (i == -1) {
                  VivoSdkDelegate.i("取消支付");
                  // Cancel acts on the cache's current pendingVerify rather than on finalCpNumber,
                  // so it removes and cancels whichever order was stored last.
                  IapVerifier currentCache = IapManager.getInstance().verifyCache;
                  IapVerifier.PendingVerify pendingVerify;
                  synchronized (currentCache) {
                     pendingVerify = currentCache.pendingVerify;
                  }
                  if (pendingVerify != null) {
                     currentCache.removeOrder(pendingVerify.orderId);
                     IapManager iapManager = IapManager.getInstance();
                     // registerIapItem stores the item id in VerifyInfo.retryCount, so this yields
                     // the pending order's item id.
                     Integer pendingItemId = pendingVerify.info.retryCount;
                     SdkManager.getInstance().getActivity()
                             .runOnUiThread(new CancelCallback(iapManager, pendingItemId, VivoSdkDelegate.cancelCallback));
                  }
               }
               else if (i == -100){
                  //用户支付结果未知，请查询交易结果
                  VivoSdkDelegate.i("未知状态，请查询订单");
                  // An unknown result leaves the order in the cache and notifies neither success
                  // nor failure.
                  DialogUtil.showCenteredToast("未知状态，请查询订单");
               }
               else {
                  VivoSdkDelegate.i("支付失败");
                  IapManager.getInstance().notifyFailure(itemId, new Label("Vivo服务器提示支付失败(ID:" + itemId + ")！"), VivoSdkDelegate.failCallback);
               }
            }
         });
      }
      else
      {
         // This branch is reached when obj exists but at least one of the twelve fields is null or
         // could not be read.
         DialogUtil.dismissLoadingDialog();
         IapManager.getInstance().notifyFailure(this.itemId, new Label("购买失败，服务器返回数据出错"), VivoSdkDelegate.failCallback);
      }
   }

   @Override
   public final void onFailure() {
      // The request itself failed, so no order is cached and no payment is started.
      IapManager.getInstance().notifyFailure(this.itemId, new Label("购买验证失败，网络链接错误"), VivoSdkDelegate.failCallback);
   }
}
