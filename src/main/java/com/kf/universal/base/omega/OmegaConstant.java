/*
 * Holds the string names used for analytics. EventId values are the event names passed to the
 * tracker. EventKey values are the keys of each event's parameter map. OmegaUtils.trackOrderEvent
 * fills businessId, orderId, orderStatus, carLevel and source itself, so callers only add the keys
 * specific to an event.
 */
package com.kf.universal.base.omega;

public class OmegaConstant {
    /**
     * Most ids come in pairs for the same element, one ending in _sw and one in _ck, such as
     * endPriceExplainSw and endPriceExplainCk; the inline comments mark these as exposure and
     * click events.
     */
    public static class EventId {
        public static final String payBillSw = "kf_pay_bill_sw";                      //用户需要支付的账单页(全部) 埋点曝光
        public static final String payPageBillCk = "kf_pay_page_bill_ck";                   //单账单
        /**
         * This has no _sw partner in the class, only the click id.
         */
        public static final String payPageBillRefundCk = "kf_pay_page_bill_refund_ck";
        public static final String payGoodsTagSw = "kf_pay_goods_tag_sw";                   //套餐tag信息
        public static final String payGoodsIconCk = "kf_pay_goods_icon_ck";                   //套餐i点击埋点
        public static final String payEconomicCardSw = "kf_pay_economic_card_sw";           //抵扣卡曝光
        public static final String payEconomicCardButtonCk = "kf_pay_economic_card_button_ck";      //抵扣卡按钮点击
        public static final String endPriceExplainSw = "kf_end_price_explain_sw";           //尾款抵扣说明曝光
        public static final String endPriceExplainCk = "kf_end_price_explain_ck";           //尾款抵扣说明点击
        public static final String endPriceQuestionsSw = "kf_end_price_questions_sw";         //注意事项曝光
        public static final String endPriceQuestionsCk = "kf_end_price_questions_ck";         //注意事项点击
        public static final String payFeewarningSw = "kf_pay_feewarning_sw";               //费用提醒曝光
        public static final String payFeewarningCk = "kf_pay_feewarning_ck";               //费用提醒点击
        public static final String payPayItCk = "kf_pay_payIt_ck";                     //立即支付按钮点击
        public static final String bubblePrePaySw = "kf_bubble_prePay_sw";                  //提前预付提示气泡框曝光
        public static final String bubblePrePayMonthPaySw = "kf_bubble_prePay_monthPay_sw";           //提前预付月付曝光
        public static final String bubblePrePayAgreeCk = "kf_bubble_prePay_agree_ck";             //提前预付同意按钮点击
        public static final String bubblePrePayOkCk = "kf_bubble_prePay_ok_ck";                 //提前预付知道啦按钮点击
        public static final String bubblePrePayItemCk = "kf_bubble_prePay_item_ck";               //提前预付item点击
        public static final String bubblePayWaySw = "kf_bubble_payWay_sw";                 //提前支付支付方式曝光
        public static final String bubblePayWayItemCk = "kf_bubble_payWay_item_ck";               //提前支付支付方式item点击
        /**
         * Together with bubblePayWaySw and bubblePayWayItemCk, this covers the pay-way bubble; it
         * has no inline comment.
         */
        public static final String bubblePayWayOkCk = "kf_bubble_payWay_ok_ck";
        public static final String payPayWayCk = "kf_pay_payWay_ck";                      //支付方式点击
        public static final String payPayItSuccessSw = "kf_pay_payIt_success_sw";             //支付成功页曝光
        /**
         * These four ids start with fin_ rather than kf_, unlike the others, and they cover the
         * cashier component.
         */
        public static final String finPayXzyfCashierSw = "fin_pay_xzyf_cashier_sw";                 //收银台组件曝光
        public static final String finPayXzyfCashierContractSw = "fin_pay_xzyf_cashier_contract_sw";      //组件内协议曝光
        public static final String finPayXzyfCashierContractCk = "fin_pay_xzyf_cashier_contract_ck";      //组件内协议点击
        public static final String finPayXzyfCashierPolicySelectboxCk = "fin_pay_xzyf_cashier_policy_selectbox_ck";        //复选框点击
        /**
         * This is the only id without a _sw or _ck suffix.
         */
        public static final String payDefaultChannel = "kf_pay_default_channel";                 // 默认支付通道
    }

    /**
     * The constant names are camelCase, but the strings actually sent are mostly snake_case, and
     * those strings are what appear in the data.
     */
    public static class EventKey {
        //公共参数 SKU
        public static final String carLevel = "carlevel";
        public static final String skuType = "sku_type";
        public static final String payModel = "pay_model";
        public static final String skuId = "sku_id";
        public static final String businessId = "business_id";
        public static final String orderId = "order_id";
        public static final String orderStatus = "order_status";
        public static final String scene = "scene";
        /**
         * trackOrderEvent writes 1 under this key for prepaid orders, and the order's own source
         * value for all others.
         */
        public static final String source = "source";
        public static final String status = "status";
        /**
         * The field name differs from its key: it sends "type", not "event_type".
         */
        public static final String eventType = "type";
        public static final String billStatus = "bill_status";
        public static final String payChannel = "pay_channel";
        public static final String detailId = "detail_id";     //账单id
        public static final String payType = "pay_type";
        public static final String defaultCheckbox = "default_checkbox";
        public static final String isFullScreen = "is_full_screen"; // 是否开启沉浸式
        public static final String cashShowStatus = "cash_show_status"; // 尾款抵扣显示开关状态
        public static final String feeTipType = "fee_tip_type";
        public static final String contractName = "contract_name";   //协议按钮名称
        public static final String title = "title";
        public static final String realnameStatus = "realname_status";
        public static final String realnameName = "realname_name"; //实名的姓名
        public static final String authorizationStatus = "authorization_status";


    }
}
