/*
 * Builds the JSON request bodies the app posts to its service. Each public method puts an
 * interface id under IFID and its parameters under PARM, then wraps the text as an
 * application/json RequestBody. PARM is a string, not a nested object: most methods serialize the
 * parameter object and pass it through AesCipher.encrypt, some send it as plain JSON text, and the
 * last two methods use flat keys with no envelope. Many methods also start the activity's progress
 * indicator, and several read identity, language and smart band state from the activity's
 * application object. On a JSON error the method logs it and still returns the partly built body.
 */
package kr.go.belveria.sqsm.api;

import android.os.Build;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.go.belveria.sqsm.data.servicedata.InputUserData;
import kr.go.belveria.sqsm.data.servicedata.SelfCheckData;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.util.AesCipher;
import kr.go.belveria.sqsm.util.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBodyFactory
{

	/**
	 * Log tag used by every error message in this class.
	 */
	public final String tag = RequestBodyFactory.class.getSimpleName();

	/**
	 * Activity used for the progress indicator and, through mApplicationSQSM, for app state. It
	 * stays null after the no-argument constructor, so methods that read mApplicationSQSM need the
	 * other constructor to build a full PARM.
	 */
	BaseActivity mActivy;

	public RequestBodyFactory()
	{

	}

	public RequestBodyFactory(BaseActivity activy)
	{
		this.mActivy = activy;
	}

	/**
	 * OkHttp encodes the text as UTF-8 because the media type names no charset. This variant has
	 * no UI side effect and is used by the methods that show no progress.
	 */
	private RequestBody jsonRequestBody(JSONObject obj)
	{
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
		return requestBody;
	}

	// Same as jsonRequestBody, but shows the activity's progress indicator first
	private RequestBody jsonRequestBodyWithProgress(JSONObject obj)
	{
		// The null check lets a factory built without an activity still produce bodies. The
		// indicator starts as a side effect of building the body, and nothing in this class stops
		// it.
		if(mActivy != null)
		{
			mActivy.startProgress("");
		}
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
		return requestBody;
	}

	public RequestBody SQSMC007()
	{
		JSONObject mJsonObjectReq = new JSONObject();

		try {
			// The IFID sent is SQSMC0007, not the method name. PARM is an empty object sent as the
			// plain text {}, unencrypted.
			mJsonObjectReq.put("IFID", "SQSMC0007");
			JSONObject p1 = new JSONObject();
			mJsonObjectReq.put("PARM", p1.toString());
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMC007  ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0011(String islId)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0011");

			JSONObject p1 = new JSONObject();
			// Example: islId "A1" makes p1 {"ISLPRSN_SN":"A1"}, and its encrypted text becomes the
			// PARM string. With org.json, a null islId removes the key, so the server gets {}
			// encrypted.
			p1.put("ISLPRSN_SN", islId);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0011 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0004(String islId, String trmSn)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0004");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0004 ERROR - " + e);
		} catch (Exception e) {
			Log.e(tag, "SQSM_Service SQSM0004 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0007(String islId, String page, String trmSn)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0007");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			// Page travels as a string, so callers pass the page number already formatted.
			p1.put("PAGE", page);
			p1.put("TRMNL_SN", trmSn);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0007 ERROR - " + e);
		} catch (Exception e) {
			Log.e(tag, "SQSM_Service SQSM0007 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	/**
	 * Sends location and the two WPS flags without starting progress and without touching mActivy,
	 * so it works on a factory with no activity.
	 */
	public RequestBody SQSM0020(String islId, String trmSn, String xCoord, String yCoord, String wpsScesnAt, String wpsScanAt)
	{
		JSONObject mJsonObjectReq = new JSONObject();

		try {
			mJsonObjectReq.put("IFID", "SQSM0020");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);
			p1.put("ISLPRSN_XCNTS", xCoord);
			p1.put("ISLPRSN_YDNTS", yCoord);
			p1.put("WPS_SCESN_AT", wpsScesnAt);
			p1.put("WPS_SCAN_AT", wpsScanAt);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));

		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0020  ERROR - " + e);
		}


		////////////////////////////////시간 표시 스트링////////////////////////
		long now = System.currentTimeMillis();
		// Only logs, in local time, when the body was built. It has no effect on the payload.
		Date date = new Date(now);

		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDate = sdfNow.format(date);
		Log.e(tag, "SQSM0020 time : " + strDate);
		////////////////////////////////시간 표시 스트링////////////////////////


		return jsonRequestBody(mJsonObjectReq);
	}

	/**
	 * Every value, counts and RSSI included, travels as a string. blOn is sent as given, while
	 * SQSM0008 derives ON or OFF from the adapter itself.
	 */
	public RequestBody SQSM0006(String islId, String trmSn, String xCoord, String yCoord, String smtSn, String smtName, String smtCode, String blOn, String scesnAt,
	                            String wpsApiCode, String cnt, String rssi)
	{
		JSONObject mJsonObjectReq = new JSONObject();

		try {
			mJsonObjectReq.put("IFID", "SQSM0006");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);
			p1.put("ISLPRSN_XCNTS", xCoord);
			p1.put("ISLPRSN_YDNTS", yCoord);
			p1.put("SMTBND_SN", smtSn);
			p1.put("SMTBND_ESNTL_NM", smtName);
			p1.put("SMTBND_STTUS_CODE", smtCode);
			p1.put("BLTH_ONOFF", blOn); // 블루투스 on off
			p1.put("WPS_SCESN_AT", scesnAt);
			p1.put("WPS_API_CODE", wpsApiCode);
			p1.put("SMTBND_CNT", cnt);
			p1.put("SMTBND_RSSI", rssi);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));

		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0006 ERROR - " + e);
		} catch (Exception e) {
			Log.e(tag, "SQSM_Service SQSM0006 ERROR - " + e);
		}

		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody SQSM0009(String islId, String trmSn, SelfCheckData sData)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0009");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			// sData must not be null. Only JSONException is caught here, so a null sData throws to
			// the caller.
			p1.put("PYRXIA_AT", sData.getPYRXIA_AT());
			p1.put("COUGH_AT", sData.getCOUGH_AT());
			p1.put("SORE_THROAT_AT", sData.getSORE_THROAT_AT());
			p1.put("DYSPNEA_AT", sData.getDYSPNEA_AT());
			p1.put("RM", sData.getRM());
			p1.put("BDHEAT", sData.getBDHEAT());
			p1.put("TRMNL_SN", trmSn);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0009 ERROR - " + e);
		}

		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0005(String islId, String trmSn, UserData uData)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0005");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);
			p1.put("TELNO", uData.getTELNO());
			p1.put("ISLLC_ETC_ADRES", uData.getISLLC_ETC_ADRES());
			p1.put("PSPRNBR", uData.getPSPRNBR());
			p1.put("EMGNC_TELNO", uData.getEMGNC_TELNO());

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0005 ERROR - " + e);
		} catch (Exception e) {
			Log.e(tag, "SQSM_Service SQSM0005 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0012(InputUserData uData, boolean addType)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0012");

			JSONObject p1 = new JSONObject();
			p1.put("TELNO", uData.getTELNO());
			p1.put("EMGNC_TELNO", uData.getEMGNC_TELNO());
			p1.put("CRTFC_NO", uData.getCRTFC_NO());

			// The terminal kind code is fixed. The device model comes from Build.MODEL, and the
			// push id and language come from the application object, so this method needs mActivy
			// set.
			p1.put("TRMNL_KND_CODE", "00401");
			p1.put("TRMNL_NM", Build.MODEL);
			p1.put("PUSHID", mActivy.mApplicationSQSM.getFcmToken());
			p1.put("USE_LANG", mActivy.mApplicationSQSM.getLocalLang());
			p1.put("ISLPRSN_NM", uData.getISLPRSN_NM());

			p1.put("SEXDSTN_CODE", uData.getSEXDSTN_CODE());
			p1.put("NLTY_CODE", uData.getNLTY_CODE());
			p1.put("CHINA_ORGIN_CASTLE_CODE", uData.getCHINA_ORGIN_CASTLE_CODE());

			p1.put("PSPRNBR", uData.getPSPRNBR());
			p1.put("BRTHDY", uData.getBRTHDY());

			// addType picks the location fields. True sends the three ISLPRSN_*_CODE values; false
			// sends ISLLC_XCNTS and ISLLC_YDNTS instead. The seven ISLLC text fields appear in
			// both branches.
			if(addType)
			{
				p1.put("ISLPRSN_CTPRVN_CODE", uData.getISLPRSN_CTPRVN_CODE());
				p1.put("ISLPRSN_SIGNGU_CODE", uData.getISLPRSN_SIGNGU_CODE());
				p1.put("ISLPRSN_DONG_CODE", uData.getISLPRSN_DONG_CODE());
				p1.put("ISLLC_CTPRVN", uData.getISLLC_CTPRVN());
				p1.put("ISLLC_SIGNGU", uData.getISLLC_SIGNGU());
				p1.put("ISLLC_DONG", uData.getISLLC_DONG());
				p1.put("ISLLC_LI", uData.getISLLC_LI());
				p1.put("ISLLC_LNBR", uData.getISLLC_LNBR());
				p1.put("ISLLC_RN", uData.getISLLC_RN());
				p1.put("ISLLC_BULD_NO", uData.getISLLC_BULD_NO());
			}
			else
			{
				p1.put("ISLLC_XCNTS", uData.getISLLC_XCNTS());
				p1.put("ISLLC_YDNTS", uData.getISLLC_YDNTS());
				p1.put("ISLLC_CTPRVN", uData.getISLLC_CTPRVN());
				p1.put("ISLLC_SIGNGU", uData.getISLLC_SIGNGU());
				p1.put("ISLLC_DONG", uData.getISLLC_DONG());
				p1.put("ISLLC_LI", uData.getISLLC_LI());
				p1.put("ISLLC_LNBR", uData.getISLLC_LNBR());
				p1.put("ISLLC_RN", uData.getISLLC_RN());
				p1.put("ISLLC_BULD_NO", uData.getISLLC_BULD_NO());
			}

			p1.put("ISLLC_ETC_ADRES", uData.getISLLC_ETC_ADRES());
			p1.put("ECSHG_MNGR_SN", uData.getECSHG_MNGR_SN());
			p1.put("LC_TRNSMIS_USE_AT", uData.getLC_TRNSMIS_USE_AT());

			// PARM is plain JSON text here, not encrypted.
			mJsonObjectReq.put("PARM", p1.toString());
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0012 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSMC009()
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSMC0009");

			JSONObject p1 = new JSONObject();
			// Only the language goes into PARM, unencrypted. If mActivy is null, the Exception
			// handler logs the failure and the body goes out without PARM.
			p1.put("USE_LANG", mActivy.mApplicationSQSM.getLocalLang());
			mJsonObjectReq.put("PARM", p1.toString());
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMC0009 JSON ERROR - " + e);
		} catch (Exception e) {
			Log.e(tag, "SQSM_Service SQSMC0009 JSON ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0014(String smtStatus)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0014");

			JSONObject p1 = new JSONObject();
			// Identity and band fields come from the stored user data rather than from parameters,
			// so getUserData must return a loaded object before this call.
			p1.put("ISLPRSN_SN", mActivy.mApplicationSQSM.getUserData().getISLPRSN_SN());
			p1.put("TRMNL_SN", mActivy.mApplicationSQSM.getUserData().getTRMNL_SN());
			p1.put("SMTBND_SN", mActivy.mApplicationSQSM.getUserData().getSMTBND_SN());
			p1.put("SMTBND_ESNTL_NM", mActivy.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM());
			p1.put("SMTBND_STTUS_CODE", smtStatus);
			p1.put("SMTBND_CNT", mActivy.mApplicationSQSM.getBandConnCount());
			// Count and RSSI must be read before resetSmartBandStats below; in the other order the
			// body would carry the cleared values.
			p1.put("SMTBND_RSSI", mActivy.mApplicationSQSM.getSmartBandRssi().toString());

			Log.e(tag, mActivy.mApplicationSQSM.getSmartBandRssi().toString());

			// The statistics are cleared as the body is built, so each body reports only what
			// accumulated since the previous one, whether or not the request is then sent.
			mActivy.mApplicationSQSM.resetSmartBandStats();

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0014  ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody SQSM0008(String islId, String trmSn)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		JSONObject p1 = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0008");


			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);
			p1.put("SMTBND_SN", mActivy.mApplicationSQSM.getUserData().getSMTBND_SN());
			p1.put("SMTBND_ESNTL_NM", mActivy.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM());
			p1.put("SMTBND_STTUS_CODE", mActivy.mApplicationSQSM.getSmartBandStatusCode());
			// Bluetooth state is read from the adapter when the body is built, so it reflects that
			// moment rather than the time the request is sent.
			p1.put("BLTH_ONOFF", mActivy.mApplicationSQSM.getBluetoothAdapter().isEnabled() ? "ON" : "OFF"); //ON, OFF
			p1.put("MOTNPRCP_STTUS_CODE", mActivy.mApplicationSQSM.getMotionStatusCode());

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service PARM SQSM0008 ERROR - " + e);
		}

		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0010(String islId, String trmSn, String sDate)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0010");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			// sDate is passed through as given; no date formatting happens here.
			p1.put("SLFDGNSS_DT", sDate);//자가진단 일자
			p1.put("TRMNL_SN", trmSn);


			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0010 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSMT0001()
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			// There is no PARM key; the body is only {"IFID":"SQSMT0001"}.
			mJsonObjectReq.put("IFID", "SQSMT0001");
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMT0001 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0019(String mngId)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0019");

			JSONObject p1 = new JSONObject();
			p1.put("MNGR_LOGIN_ID", mngId);
			// The login id goes as plain JSON text, unencrypted.
			mJsonObjectReq.put("PARM", p1.toString());
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0019 ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}


	public RequestBody SQSM0016(String islId, String trmSn)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0016");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);
			// The WPS status code is fixed, so callers only choose the person and terminal.
			p1.put("WPS_STTUS_CODE", "01702");

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0016  ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody SQSM0013(String islId, String trmSn, String blName)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0013");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);
			// blName fills SMTBND_ESNTL_NM, the key that SQSM0014 and SQSM0008 fill from stored
			// user data.
			p1.put("SMTBND_ESNTL_NM", blName);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0013  ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody SQSMC010(String sidoCode)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSMC0010");

			JSONObject p1 = new JSONObject();
			// The language comes from getLocalLang().
			p1.put("SIDO_CODE", sidoCode);
			p1.put("USE_LANG", mActivy.mApplicationSQSM.getLocalLang());
			mJsonObjectReq.put("PARM", p1.toString());
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMC0010 JSON ERROR - " + e);
		} catch (Exception e) {
			Log.e(tag, "SQSM_Service SQSMC0010 JSON ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSMC011(String sidoCode, String sgg)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSMC0011");

			JSONObject p1 = new JSONObject();
			p1.put("SIDO_CODE", sidoCode);
			// Same shape as SQSMC010 with SGG_CODE added. A null mActivy is caught by the
			// Exception handler, leaving PARM out.
			p1.put("SGG_CODE", sgg);
			p1.put("USE_LANG", mActivy.mApplicationSQSM.getLocalLang());

			mJsonObjectReq.put("PARM", p1.toString());
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMC0011 JSON ERROR - " + e);
		} catch (Exception e) {
			Log.e(tag, "SQSM_Service SQSMC0011 JSON ERROR - " + e);
		}
		return jsonRequestBodyWithProgress(mJsonObjectReq);
	}

	public RequestBody SQSM0015(String islId, String trmSn, String smtStatus)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0015");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", islId);
			p1.put("TRMNL_SN", trmSn);
			// smtStatus is sent as MOTNPRCP_STTUS_CODE, the key SQSM0008 fills from
			// getMotionStatusCode.
			p1.put("MOTNPRCP_STTUS_CODE", smtStatus);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0015  ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody SQSMPUSH0002(String msg)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSMPUSH0002");

			JSONObject p1 = new JSONObject();
			p1.put("MESSAGEID", msg);
			// msg becomes MESSAGEID inside the encrypted PARM.
			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMPUSH0002 ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}


	public RequestBody SQSMTM0002(String id, String trmSn)
	{
		JSONObject mJsonObjectReq = new JSONObject();

		try {
			mJsonObjectReq.put("IFID", "SQSMTM0002");

			JSONObject p1 = new JSONObject();

			p1.put("ISLPRSN_SN", id);
			p1.put("TRMNL_SN", trmSn);
			// This is the only method here that sends ISLPRSN_SN inside an unencrypted PARM.
			mJsonObjectReq.put("PARM", p1.toString());
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMTM0002 ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody SQSM0018(String id, String trmSn, String wpsScesnAt)
	{
		Log.e(tag, "RetrofitBody SQSM0018");
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSM0018");

			JSONObject p1 = new JSONObject();
			p1.put("ISLPRSN_SN", id);
			p1.put("TRMNL_SN", trmSn);
			// The wpsScesnAt argument is stored under WPS_API_CODE.
			p1.put("WPS_API_CODE", wpsScesnAt);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));
		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSM0018  ERROR - " + e);
		}

		////////////////////////////////시간 표시 스트링////////////////////////
		long now = System.currentTimeMillis();
		Date date = new Date(now);

		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDate = sdfNow.format(date);
		// As in SQSM0020, this only logs the build time.
		Log.e(tag, "SQSM0018 time : " + strDate);
		////////////////////////////////시간 표시 스트링////////////////////////


		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody SQSMTE0001(String id, String trmSn, String data)
	{
		JSONObject mJsonObjectReq = new JSONObject();
		try {
			mJsonObjectReq.put("IFID", "SQSMTE0001");

			JSONObject p1 = new JSONObject();

			p1.put("ISLPRSN_SN", id);
			p1.put("TRMNL_SN", trmSn);
			// data is stored as one string value, so structured content must already be serialized
			// by the caller before it is encrypted with the ids.
			p1.put("DATA", data);

			mJsonObjectReq.put("PARM", AesCipher.encrypt(p1.toString()));

		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMTE0001 ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}

	public RequestBody api_psprnbr(String id, String trmSn, String data)
	{
		JSONObject mJsonObjectReq = new JSONObject();

		try {
			// There is no IFID or PARM envelope, and the three arguments become top-level keys
			// sent unencrypted. The parameter names do not match the keys: id becomes psprnbr,
			// trmSn becomes phGb and data becomes verInfo.
			mJsonObjectReq.put("psprnbr", id);
			mJsonObjectReq.put("phGb", trmSn);
			mJsonObjectReq.put("verInfo", data);


		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMTM0002 ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}


	public RequestBody api_certCode(String id, String trmSn, String data)
	{
		JSONObject mJsonObjectReq = new JSONObject();

		try {
			// Same flat shape as api_psprnbr, with authCode in place of psprnbr. Errors here are
			// logged under the SQSMTM0002 label.
			mJsonObjectReq.put("authCode", id);
			mJsonObjectReq.put("phGb", trmSn);
			mJsonObjectReq.put("verInfo", data);


		} catch (JSONException e) {
			Log.e(tag, "SQSM_Service SQSMTM0002 ERROR - " + e);
		}
		return jsonRequestBody(mJsonObjectReq);
	}


}
