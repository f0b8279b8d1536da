/*
 * Constant key names for the action, error number and message, the trace, span and order
 * identifiers, plus identifiers for a wallet module and a unipay module.
 */
package pay.bridge;

public class PayKeys {

    public static final String ACTION_KEY = "action";
    public static final String ERROR_NO_KEY = "errno";
    public static final String ERROR_MSG_KEY = "errmsg";
    public static final String MSG_KEY = "msg";
    public static final String TRACE_ID_KEY = "traceid";
    public static final String SPAN_ID_KEY = "spanid";
    public static final String CSPAN_ID_KEY = "cspanid";
    public static final String ORDER_ID_KEY = "orderid";

    public static final String WALLET_MODULE = "_com_pay_wallet";
    public static final String UNIPAY_MODULE = "_com_pay_unipay";
}
