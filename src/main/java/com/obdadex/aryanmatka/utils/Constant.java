/*
 * Gathers the app's fixed strings. These are server endpoint URLs, each formed by appending a path
 * to BaseUrl2, and short key strings. One of the keys is isLognin, which FireBaseMessagingService
 * reads as a stored preference. Because every endpoint is built from one prefix, pointing the app
 * at another server only means changing BaseUrl2, while Image_base_url is kept apart as the bare
 * server root without the API path.
 */
package com.obdadex.aryanmatka.utils;

public class Constant {

    /**
     * Server root without the API path, kept separate from BaseUrl2 so image locations are not
     * resolved against the API prefix.
     */
    public static final String Image_base_url = "https://play-portal.example/";

    /**
     * Ends with a slash, so each endpoint below appends its path directly. Changing this value
     * moves every endpoint at once.
     */
    public static final String BaseUrl2 = "https://play-portal.example/admin/api/";
    public static final String LogIn = BaseUrl2 + "login";
    public static final String Register = BaseUrl2 + "register";
    public static final String Otp = BaseUrl2 + "Otp";
    public static final String Markets = BaseUrl2 + "getMarkets";
    public static final String GETDATE = BaseUrl2 + "getDates";
    public static final String GameType = BaseUrl2 + "gameTypes";
    /**
     * BidHistory and CancelBid sit under an extra "v1/" segment, while the other endpoints are
     * directly under the prefix.
     */
    public static final String BidHistory = BaseUrl2 + "v1/BidHistory";
    public static final String NotificationHistory = BaseUrl2 + "NotificationHistory";
    public static final String MarketStatus = BaseUrl2 + "MarketStatus";
    public static final String TransactionData = BaseUrl2 + "Transaction_data";
    /**
     * Ends with "Version=", so the version value appended by the caller follows it directly.
     */
    public static final String StatusManage = BaseUrl2 + "Status_Manage?Version=";
    public static final String Gamerates = BaseUrl2 + "Gamerates";
    public static final String getSliderImages = BaseUrl2 + "slider";
    public static final String ForgetUserName = BaseUrl2 + "ForgetUserName";
    public static final String ForgetPassword = BaseUrl2 + "ForgetPassword";
    public static final String RESEND_OTP = BaseUrl2 + "resent_otp";
    public static final String getUpdatedWalletAmount = BaseUrl2 + "getUpdatedWalletAmount";
    public static final String GET_UPI = BaseUrl2 + "Get_udid";
    public static final String AddAccountDetail = BaseUrl2 + "AddAccountNumber";
    public static final String AccountDetail = BaseUrl2 + "AccountDetail";
    /**
     * AddFundRequest and AddWallet resolve to the same URL, so both requests reach one endpoint.
     */
    public static final String AddFundRequest = BaseUrl2 + "AddWallet";
    public static final String AddFundHistory = BaseUrl2 + "FundHistory";
    public static final String ApprovedFundHistory = BaseUrl2 + "ApprovedFundHistory";
    public static final String AddBidRecord = BaseUrl2 + "AddBidRecord";
    public static final String AddWithdrawl = BaseUrl2 + "AddWithdrawl";
    public static final String WithdrawlHistory = BaseUrl2 + "WithdrawlReport";
    public static final String ApprovedWithdrawlReport = BaseUrl2 + "ApprovedWithdrawlReport";
    public static final String AddWallet = BaseUrl2 + "AddWallet";
    public static final String GetMobileNumber = BaseUrl2 + "GetMobileNumber";
    public static final String HowToPlayLink = BaseUrl2 + "HowToPlayLink";
    public static final String CheckAlredyLogIn = BaseUrl2 + "check-player-id";

    public static final String ResetPassword = BaseUrl2 + "ReserPassword";
    public static final String CancelBid = BaseUrl2 + "v1/bid-cancel";
    public static final String myTransaction = BaseUrl2 + "Get_Online_Transaction";

    /**
     * MarketId, OpenTime, CloseTime, MarketName and BidResult are plain keys with no URL prefix.
     */
    public static final String MarketId = "id";
    public static final String OpenTime = "open_at";
    public static final String CloseTime = "close_at";
    public static final String MarketName = "name";
    public static final String BidResult = "bid_result";
    public static final String marketStatus = "marketStatus";
    public static final String Version = "version";
    public static final String UserName = "username";
    public static final String Password = "password";
    public static final String Email = "email";
    public static final String Mobile = "mobile";
    public static final String AuthKey = "AuthKey";
    public static final String user_id = "user_id";
    public static final String googlePayNo = "google_pay";
    public static final String paytmNo = "paytm_no";
    public static final String phonePayNo = "phone_pay";
    public static final String AdminMobile = "admin_mobile";
    public static final String Points = "points";
    public static final String GAMETYPE = "gametype";
    public static final String SelectDate = "selectdate";
    public static final String SelectType = "selecttype";
    /**
     * FireBaseMessagingService reads this preference key with a false default to decide whether a
     * notification opens MainActivity or LogInActivity.
     */
    public static final String isLognin = "isLogin";
    public static final String Panna = "panna";
    public static final String walletAmount = "wallet_amount";
    public static final String PlayerID = "PlayerID";

    /**
     * Name has the same value as MarketName, so both address the same entry wherever they are used
     * as keys.
     */
    public static final String Name = "name";
    public static final String AfterLogOutName = "after_logout_name";

    /**
     * The bank-detail keys run through pinCode and are plain strings, unlike the URL constants
     * above.
     */
    public static final String acHolderName = "ac_holder_name";
    public static final String bankName = "bank_name";
    public static final String accountNo = "account_num";
    public static final String ifscCode = "ifsc_code";
    public static final String address = "address";
    public static final String city = "city";
    public static final String pinCode = "pin_code";
}
