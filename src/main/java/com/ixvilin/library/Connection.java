/*
 * Builds signed JSON requests for a payment service's AUTH, CARD, SUBMIT, LOG and PROPERTIES
 * actions, posts them through HttpApi, and copies chosen reply fields into instance fields that
 * callers read afterwards through the getters. Each public action first resets the state fields it
 * uses, so a caller reads getErrorCode, ErrorMessage, getOrder and the like after one call and
 * before the next call on the same instance. Each request carries a hex SHA-1 digest over a fixed,
 * per-action sequence of field values, and IxviLinLib.issandbox picks the sandbox or live endpoint
 * at the moment each request is sent. addCard packs card details into a length-prefixed string,
 * and getTokenv2 later unpacks that string to build a token request URL.
 */
package com.ixvilin.library;

import android.os.Build;

import com.zalnovia.app.Constants;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Connection {
	/**
	 * Holds the reply's "info" text or a bracketed local message from the last action;
	 * ErrorMessage returns it.
	 */
	private String info="";
	private String order="";
	private String bank_result="";
	private String otp_url="";
	private String token_id="";
	private String card_hash="";
	private String session_result="";
	/**
	 * Either the server's "ec" value or a local code: -1 when unset or when SHA1 is unavailable, 1
	 * for IO failure or "[no network]", 2 for JSON failure, 3 and 4 for token replies, 5 for an
	 * unpackable card string, 153 for a zero amount.
	 */
	private int errorcode=-1;

	/**
	 * Endpoints are built once per instance from Constants.getBaseUrl(); the sandbox flag is
	 * checked again on every request, not here.
	 */
	private final String HOST_URL=Constants.getBaseUrl()+"paylib/v1/request.php";
	private final String HOST_URL_SANDBOX=Constants.getBaseUrl()+"paylib/sandbox.v1/request.php";
	/**
	 * The token URLs end in "bank=" so getTokenv2 can append the bank value and further query
	 * parameters directly.
	 */
	private final String TOKEN_URL=Constants.getBaseUrl()+"v2/token/encrypt?secure=true&bank=";
	private final String TOKEN_URL_SANDBOX=Constants.getBaseUrl()+"sandbox/v2/token/encrypt?secure=true&bank=";


	
	public String ErrorMessage(){
		return info;
	}
	
	public String getOtpUrl(){
		return otp_url;
	}
	
	/**
	 * Lets a caller replace the URL stored by getTokenv2 or submit; the next getTokenv2,
	 * getSaveToken or submit call resets it.
	 */
	public void setOtpUrl(String otp_url){
		this.otp_url = otp_url;
	}
	
	public String getTokenId(){
		return token_id;
	}

	
	public String getOrder(){
		return order;
	}
	
	public String getBankResult(){
		return bank_result;
	}
	
	public int getErrorCode(){
		return errorcode;
	}
	
	public void setErrorcode(int errorcode){
		this.errorcode=errorcode;
	}
	
	public String getCardHash(){
		return card_hash;
	}
	
	public String getSession(){
		return session_result;
	}
	
	// Packs each field as a three digit length followed by the field itself
	private String cryptCC(String cc,String month,String year,String cvv){
		// For a 16-character number, 2-character month, 4-character year and 3-character cvv the
		// result is "016"+cc+"002"+month+"004"+year+"003"+cvv; each length must stay below 1000,
		// or its prefix grows past the three digits decrpytCC reads.
		String result="";
		// The capacity is the four field lengths plus 12 for the four three-digit prefixes, so the
		// buffer never needs to grow.
		StringBuffer sb=new StringBuffer(cc.length()+cvv.length()+month.length()+year.length()+12);
		
		// Lengths below 10 get "00" and lengths from 10 to 99 get "0", so the prefix is always
		// three digits wide.
		if(cc.length()<10){
			sb.append("00");
		}
		else if(cc.length()<100){
			sb.append("0");
		}
		sb.append(String.valueOf(cc.length()));
		sb.append(cc);
		
		
		if(month.length()<10){
			sb.append("00");
		}
		else if(month.length()<100){
			sb.append("0");
		}
		sb.append(String.valueOf(month.length()));
		sb.append(month);
		
		if(year.length()<10){
			sb.append("00");
		}
		else if(year.length()<100){
			sb.append("0");
		}
		sb.append(String.valueOf(year.length()));
		sb.append(year);
		
		if(cvv.length()<10){
			sb.append("00");
		}
		else if(cvv.length()<100){
			sb.append("0");
		}
		sb.append(String.valueOf(cvv.length()));
		sb.append(cvv);
		
		result=sb.toString();
		return  result;
	}
	
	/**
	 * Reverses cryptCC by reading a three-digit length at j, taking that many characters after it,
	 * and moving j past them; for "016" at the start, k=3, j=19 and result[0] is characters 3 to
	 * 18.
	 */
	private String[] decrpytCC(String crypt) {
		
		int i;
		int j;
		int k;
		String[] result=new String[4];
		
		j=0;
		k=0;
		// Stops after four fields or at the end of the input, so a short input leaves later
		// entries null; a non-numeric prefix throws NumberFormatException, which reaches the
		// caller.
		for(i=0;i<4 && j<crypt.length();i++){
			
			k=j+3;
			j=Integer.valueOf(crypt.substring(j, k)).intValue()+k;
			result[i]=crypt.substring(k,j);
		}
		
		return result;
	}
	
	/**
	 * Only '+' and '/' become "%2B" and "%2F"; every other character passes through unchanged, and
	 * '+' is escaped because replaceAll takes a regular expression.
	 */
	private String VT_URLEncode(String data){
		return data.replaceAll("\\+", "%2B").replaceAll("/", "%2F");
	}
	
	/**
	 * Sends an AUTH request whose digest covers session, then the auth argument, date, action and
	 * the personal fields in a fixed order that differs from the JSON key order; cards are not
	 * hashed, and any null string argument throws NullPointerException at getBytes.
	 */
	private JSONObject auth(String auth,
						String session,
						String imsi,
                        int action_index,
                        String first_name,
                        String last_name,
                        String idcard,
                        String gender,
                        String email,
                        String phone,
                        String address1,
                        String address2,
                        String birthdate,
                        String userid,
                        String current_password,
                        String new1_password,
                        String new2_password,
                        String secret_question,
                        String secret_question_answer,
                        JSONArray cards,
                        String zip_code1,
                        String zip_code2) throws JSONException, NoSuchAlgorithmException, IOException {

		byte[] buffer;
	    JSONObject json=new JSONObject();
	    JSONObject secrets;
	    String date=HttpApi.getDate();
	    
	    json.put("session", session);
	    json.put("api_key", IxviLinLib.api_key);
	    json.put("imsi", imsi);
	    json.put("date", date);
	    json.put("action", "AUTH");
	    json.put("action_index", action_index);
	    
	    JSONObject name=new JSONObject();
	    name.put("first", first_name);
	    name.put("last", last_name);
	    json.put("name",name);
	    
	    json.put("idcard",idcard);
	    json.put("gender", gender);
	    json.put("email", email);
	    json.put("phone", phone);
	    json.put("address1", address1);
	    json.put("address2", address2);
	    json.put("zip_code1", zip_code1);
	    json.put("zip_code2", zip_code2);
	    json.put("userid", userid);
	    json.put("birthdate",birthdate);
	    
	    
	    
	    JSONObject passwords=new JSONObject();
	    passwords.put("current", current_password);
	    passwords.put("new1", new1_password);
	    passwords.put("new2", new2_password);
	    json.put("password", passwords);

	    
	    secrets=new JSONObject();
	    secrets.put("hash", secret_question);
	    secrets.put("answer", secret_question_answer);
	    json.put("secret_question", secrets);
	    
	    // A null cards argument becomes an empty array, so the "cards" key is always present in
	    // the request.
	    if(cards==null)
	    	json.put("cards",new JSONArray());
	    else
	    	json.put("cards",cards);
	    
	    MessageDigest sha1;
	    
		// The server checks this digest, so the update order must match what it expects;
		// reordering or adding fields changes the signature.
		sha1=MessageDigest.getInstance("SHA1");
		
		sha1.update(session.getBytes());
		sha1.update(auth.getBytes());
		sha1.update(date.getBytes());
		sha1.update("AUTH".getBytes());
		sha1.update(String.valueOf(action_index).getBytes());
		sha1.update(first_name.getBytes());
		sha1.update(last_name.getBytes());
		sha1.update(birthdate.getBytes());
		sha1.update(email.getBytes());
		sha1.update(userid.getBytes());
		sha1.update(phone.getBytes());
		sha1.update(current_password.getBytes());
		sha1.update(new1_password.getBytes());
		sha1.update(new2_password.getBytes());
		sha1.update(secret_question.getBytes());
		sha1.update(secret_question_answer.getBytes());
		sha1.update(imsi.getBytes());
		sha1.update(address1.getBytes());
		sha1.update(address2.getBytes());
		sha1.update(idcard.getBytes());
		sha1.update(gender.getBytes());
		sha1.update(zip_code1.getBytes());
		sha1.update(zip_code2.getBytes());
		
		buffer=sha1.digest();
		
	    json.put("signature", HttpApi.toHex(buffer, 0, buffer.length));
	    return HttpApi.postJson(IxviLinLib.issandbox?HOST_URL_SANDBOX:HOST_URL, json);
	}
	
	/**
	 * Registers a user through auth with action_index 0, sending new2_password as both new1 and
	 * new2 and empty strings for unused fields so the digest never calls getBytes on null.
	 */
	public void createBiodata(String auth,String session,String imsi,String first_name,String last_name,String email,String phone,String birthdate,String userid,String secret_question,String secret_question_answer,String new2_password){
		
		JSONObject result;
		
		int ec;
		info="";
		errorcode = -1;
		
		try {
			result=auth(auth,
					session,
					imsi ,
					0, //action_index
					first_name, 
					last_name, //last_name
					"", //idcard
					"", //gender
					email, 
					phone, 
					"", //address1
					"",//address2
					birthdate, 
					userid,
					"", // current_password
					new2_password, //new1_password
					new2_password, //new2_password
					secret_question , //secret_question
					secret_question_answer, //secret_question_answer
					null, //cards
					"", //zip_code1
					""); //zip_code2

			// A reply without "ec" leaves the code at -1, the same value as "nothing set".
			ec=JSonUtil.getInt(result, "ec", -1);
			errorcode = ec;
			if(result.has("info"))
				info = result.getString("info");
			
			if(result.has("session"))
				session_result = result.getString("session");
			
		} catch (JSONException e) {
			// A malformed reply gives 2 and an IO failure gives 1, so callers can tell these apart
			// from server codes.
			errorcode = 2;
		} catch (IOException e) {
			errorcode = 1;
		} catch (NoSuchAlgorithmException e) {
			errorcode = -1;
		}
		
		return;
	}
	
	/**
	 * Packs the card with cryptCC, sends it as CARD action 0, and returns the packed string only
	 * when ec is 0 so the caller can keep it for getTokenv2; every failure returns "" with
	 * errorcode set.
	 */
	public String addCard(String session,String current_password,String bin_number,String nama_awal,String nama_akhir,String cc_number,String cc_month,String cc_year,String address1,String address2,String city,String state,String zip_code,String cvv,String address_id){
		
		JSONObject json;
		String cc;
		int ec;
		info = "";
		errorcode = -1;
		// Cleared first, so a failed call never leaves the previous card's hash behind.
		card_hash = "";
		
		try{
			cc=cryptCC(cc_number,cc_month,cc_year,cvv);
			json=card(session,
					current_password,
					bin_number,
					0, // action_index
					"",//address_id
					nama_awal,//first_name
					nama_akhir,//last_name
					cc,
					address1,//address_1
					address2,//address_2
					city,
					state,
					zip_code);
			ec=JSonUtil.getInt(json, "ec", -1);
			errorcode = ec;
			if(json.has("info"))
				info = json.getString("info");

			if(ec==0){
				// When ec is 0 but the reply lacks "hash", getString throws and the catch below
				// sets errorcode 2 and returns "".
				card_hash = json.getString("hash");
				return cc;
			}
			
			return "";
		}
		catch(IOException ex){
			errorcode = 1;
			return "";
		} catch (JSONException e) {
			errorcode = 2;
			return "";
		} catch (NoSuchAlgorithmException e) {
			errorcode = -1;
			return "";
		}
	}
	
	/**
	 * Builds the CARD request: top-level "hash" carries address_id, card.cc carries the packed
	 * card string, and the digest places api_key right after session.
	 */
	private JSONObject card(String session,
            String current_password,
            String bin_number,
            int action_index,
            String address_id,
            String first_name,
            String last_name,
            String hash,
            String address_1,
            String address_2,
            String city,
            String state,
            String zip_code) throws JSONException, NoSuchAlgorithmException, IOException {


		// Cleared here as well as in addCard, since card can be reached only through addCard.
		info = "";

		byte[] buffer;
		JSONObject json=new JSONObject();
		String date=HttpApi.getDate();

		json.put("session", session);
		json.put("api_key", IxviLinLib.api_key);
		json.put("date", date);
		json.put("action", "CARD");
		json.put("action_index", action_index);
		json.put("hash", address_id);

		JSONObject cc=new JSONObject();
		JSONObject jname =new JSONObject();
		jname.put("first", first_name);
		jname.put("last", last_name);
		cc.put("name", jname);
		cc.put("cc", hash);
		cc.put("bin_number", bin_number);

		JSONObject address=new JSONObject();
		address.put("address1", address_1);
		address.put("address2", address_2);
		address.put("city", city);
		address.put("state", state);
		address.put("zip_code", zip_code);
		
		cc.put("address", address);
		
		json.put("card", cc);
		JSONObject password=new JSONObject();
		password.put("current", current_password);
		json.put("password", password);
		
		MessageDigest sha1;

		sha1=MessageDigest.getInstance("SHA1");

		sha1.update(session.getBytes());
		sha1.update(IxviLinLib.api_key.getBytes());
		sha1.update(date.getBytes());
		sha1.update("CARD".getBytes());
		sha1.update(String.valueOf(action_index).getBytes());
		sha1.update(current_password.getBytes());
		sha1.update(address_id.getBytes());
		sha1.update(first_name.getBytes());
		sha1.update(last_name.getBytes());
		sha1.update(hash.getBytes());
		sha1.update(bin_number.getBytes());
		sha1.update(address_1.getBytes());
		sha1.update(address_2.getBytes());
		sha1.update(city.getBytes());
		sha1.update(state.getBytes());
		sha1.update(zip_code.getBytes());
		
		buffer=sha1.digest();
		

		json.put("signature", HttpApi.toHex(buffer, 0, buffer.length));
		
	    return HttpApi.postJson(IxviLinLib.issandbox?HOST_URL_SANDBOX:HOST_URL, json);
	}


	/**
	 * Fetches a card token over GET: rejects a zero amount, unpacks the card string, sends its
	 * fields as query parameters, and maps the reply status into errorcode, token_id and otp_url.
	 */
	public void getTokenv2(String client_key,String crypt,String gross_amount,String bank){
		
		String[] cc;
		String cc_url;
	
		info="";
		token_id="";
		otp_url="";
		order="";
		String result="";
		JSONObject json;
		String tmp;
		
		// A null, empty or zero amount ends the call with code 153 and "Free"; a non-numeric
		// amount makes Integer.valueOf throw NumberFormatException to the caller.
		if(gross_amount == null || gross_amount.length()<=0 || Integer.valueOf(gross_amount) == 0){
			info="Free";
			errorcode = 153;
			return;
		}
		
		cc=decrpytCC(crypt);
		// cc[3] stays null when the packed string holds fewer than four fields, which gives code
		// 5.
		if(cc==null || cc[3]==null){
			info="[decrypt error]";
			errorcode = 5;
			return;
		}

		// Card fields pass through VT_URLEncode, while bank, gross_amount and client_key are
		// appended unchanged.
		cc_url=(IxviLinLib.issandbox?TOKEN_URL_SANDBOX:TOKEN_URL)+bank
				+"&gross_amount="+gross_amount
				+"&card_number="+VT_URLEncode(cc[0]) 
				+"&card_exp_month="+VT_URLEncode(cc[1]) 
				+"&card_exp_year="+VT_URLEncode(cc[2]) 
				+"&card_cvv="+VT_URLEncode(cc[3])
				+"&client_key="+client_key;
		
		result=HttpApi.getString(cc_url);

		try {
			json = new JSONObject(result);
			tmp=JSonUtil.getString(json, "status_code", "");
			// Status "200" with both token_id and redirect_url gives code 0 and a redirect URL in
			// otp_url; token_id alone gives code 4 with otp_url left empty.
			if(tmp.equals("200")){ //Normal
				if(json.has("token_id") && json.has("redirect_url")){
					errorcode=0;
					token_id = json.getString("token_id");
					otp_url = json.getString("redirect_url");
				}
				else if(json.has("token_id")){ //Token without 3D Secure redirect
					errorcode=4;
					token_id = json.getString("token_id");
				}
				else{
					errorcode=3;
					// When both keys are missing, the second check runs last, so info ends as
					// "[redirect_url null]".
					if(!json.has("token_id"))
						info = "[token_id null]";
					if(!json.has("redirect_url"))
						info = "[redirect_url null]";
				}
			}
			else{
				// A status of "HTTP" gives 3 with the server's status_message in brackets; any
				// other value, including a missing status_code read as "", gives 1.
				errorcode=tmp.equals("HTTP")?3:1;
				if(errorcode==3)
					info="["+JSonUtil.getString(json, "status_message", "")+"]";
				else
					info="[no network]";
			}
		} catch (JSONException e) {
			errorcode=2;
			info = "[json error]";
		}
		
		
		// Every outcome other than 0 or 4 sends the raw reply text to the LOG action.
		if(errorcode!=0 && errorcode!=4)
			sendErrorCode(result);
		
		return;
	}
	
	/**
	 * Makes no request: after the same zero-amount check it stores the given token as token_id
	 * with code 0.
	 */
	public void getSaveToken(String token,String gross_amount){
				
		info="";
		token_id="";
		otp_url="";
		order="";

		if(gross_amount == null || gross_amount.length()<=0 || Integer.valueOf(gross_amount) == 0){
			info="Free";
			errorcode = 153;
			return;
		}
		else{
			errorcode = 0;
			token_id = token;
			// Set to null rather than "", unlike every other reset, so callers must check for null
			// before using it.
			otp_url = null;
		}

		return;
	}
	
	/**
	 * Reports a raw reply as a LOG action, Base64-encoding the text and using IxviLinLib.session
	 * and IxviLinLib.customerid from shared static state.
	 */
	private void sendErrorCode(String er){
		
		byte[] buffer;
		byte[] out;
		JSONObject json;
		String phone,session,date;
		try {
			
			// The encoded text is both sent as "message" and hashed, so the server must hash the
			// same encoded form.
			out = Base64.encode(er.getBytes());
			er = new String(out);
			phone = IxviLinLib.customerid;
			session = IxviLinLib.session;
			date=HttpApi.getDate();
			
			json=new JSONObject();
		    json.put("session", session);
		    json.put("api_key", IxviLinLib.api_key);
		    json.put("date", date);
		    json.put("action", "LOG");
		    json.put("action_index","0");
		    json.put("message", er);
		    json.put("email", "");
		    json.put("first", "");
		    json.put("last", "");
		    json.put("phone", phone);

		    MessageDigest sha1;

		    sha1=MessageDigest.getInstance("SHA1");
			
			sha1.update(session.getBytes());
			sha1.update(IxviLinLib.api_key.getBytes());
			sha1.update(date.getBytes());
			sha1.update("LOG".getBytes());
			sha1.update("0".getBytes());
			sha1.update(er.getBytes());
			// These three updates stand for the empty email, first and last fields; an empty array
			// adds no bytes to the digest.
			sha1.update("".getBytes());
			sha1.update("".getBytes());
			sha1.update("".getBytes());
			sha1.update(phone.getBytes());
			
			buffer=sha1.digest();
			
		    json.put("signature", HttpApi.toHex(buffer, 0, buffer.length));
		    // The reply is ignored, and JSON or digest failures return silently, so logging never
		    // changes errorcode or info.
		    HttpApi.postJson(IxviLinLib.issandbox?HOST_URL_SANDBOX:HOST_URL, json);
		} catch (JSONException e) {
			return;
		}
		catch (NoSuchAlgorithmException e) {
			return;
		}
		return;
	}
	
	/**
	 * Sends a SUBMIT request and copies info, order, otp_url, token and bank_result from the
	 * reply; it always returns 0, so callers must read getErrorCode for the outcome.
	 */
	public int submit(String session,
			String auth,
            String current_password,
            String type,
            String customerid,
            String operator,
            String price,
            String txid,
            String sub_txid,
            int quantity,
            String address_id,
            String cc,
            String action_index,
            boolean save_token,
            String gross_amount,
            boolean use_saved_token,
            String cc_info,
            String bank,
            JSONObject extra){


		    byte[] buffer;

			errorcode = -1;
			info="";
			order="";
			otp_url="";
			token_id="";
			bank_result="";

			try {
				
			    JSONObject json=new JSONObject();
			    String date=HttpApi.getDate();
			    
			    json.put("session", session);
			    // The api_key value here comes from the auth argument, not from IxviLinLib.api_key
			    // as in the other requests.
			    json.put("api_key", auth);
			    json.put("date", date);
			    json.put("action", "SUBMIT");
			    json.put("action_index", action_index);
			    JSONObject password=new JSONObject();
			    password.put("current", current_password);
			    json.put("password",password);
			    json.put("type", type);
			    json.put("operator", operator);
			    json.put("customerid", customerid);
			    json.put("amount", price);
			    json.put("gross_amount", gross_amount);
			    json.put("mtrxid", txid);
			    json.put("trxid", sub_txid);
			    json.put("quantity", quantity);
			    
			    JSONObject jhash=new JSONObject();
			    jhash.put("hash", address_id);
			    jhash.put("token", cc);
			    jhash.put("save_token_id", save_token);
			    jhash.put("use_save_token", use_saved_token);
			    jhash.put("bank", bank);
			    jhash.put("cc_info", cc_info);
			    json.put("card", jhash);
			    // A null extra is sent as an empty string so the key is always present.
			    json.put("extra", extra==null?"":extra);
			    
			    MessageDigest sha1;

			    sha1=MessageDigest.getInstance("SHA1");
			    
				// The digest stops at the card token; save_token, use_saved_token, bank, cc_info
				// and extra are sent but not hashed.
				sha1.update(session.getBytes());
				sha1.update(auth.getBytes());
				sha1.update(date.getBytes());
				sha1.update("SUBMIT".getBytes());
				sha1.update(action_index.getBytes());
				sha1.update(current_password.getBytes());
				sha1.update(type.getBytes());
				sha1.update(operator.getBytes());
				sha1.update(customerid.getBytes());
				sha1.update(price.getBytes());
				sha1.update(gross_amount.getBytes());
				sha1.update(txid.getBytes());
				sha1.update(sub_txid.getBytes());
				sha1.update(String.valueOf(quantity).getBytes());
				sha1.update(address_id.getBytes());
				sha1.update(cc.getBytes());
				
				buffer=sha1.digest();
				
			    json.put("signature", HttpApi.toHex(buffer, 0, buffer.length));
			    JSONObject result=HttpApi.postJson(IxviLinLib.issandbox?HOST_URL_SANDBOX:HOST_URL, json);
			    errorcode = JSonUtil.getInt(result, "ec", -1);
				if(result.has("info"))
					info = result.getString("info");
				
				if(result.has("order"))
					order = result.getString("order");
				
				if(result.has("otp_url"))
					otp_url = result.getString("otp_url");
				
				if(result.has("token"))
					token_id=result.getString("token");
				
				if(result.has("bank_result"))
					bank_result=result.getString("bank_result");
				
			} catch (JSONException e) {
				errorcode = 2;

			} catch (NoSuchAlgorithmException e) {
				errorcode = -1;
			}
			return 0;
	}
	
	/**
	 * Hashes the string values of the listed keys in list order, skipping keys the object lacks;
	 * it returns null only if SHA1 is unavailable.
	 */
	public String getnerateSig(JSONObject json,String list[]){
		
		MessageDigest sha1;
		String tmp;
		byte[] buffer;
		
		try {
			sha1=MessageDigest.getInstance("SHA1");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		
		for(int i=0;i< list.length;i++){
			if(json.has(list[i])){
				try {
					tmp=json.getString(list[i]);
					// A value that cannot be read as a string is skipped, so it adds nothing to
					// the digest, just like an absent key.
					if(tmp!=null)
						sha1.update(tmp.getBytes());
				} catch (JSONException e) {

				}
			}
		}
		
		buffer=sha1.digest();
		return HttpApi.toHex(buffer, 0, buffer.length);
	}
	
	public String getProperties(String imsi){
		
		JSONObject properties,result;
		JSONArray questions;
		
		info="";
		errorcode=-1;
		
		properties=new JSONObject();
		try {
			properties.put("api_key", IxviLinLib.api_key);
			properties.put("date", HttpApi.getDate());
			properties.put("action", "PROPERTIES");
			properties.put("action_index", "0");
			properties.put("imsi", imsi);
			// The imei field is sent with the imsi argument's value.
			properties.put("imei", imsi);
			properties.put("app_version", "1.0.0.1");
			properties.put("app_code", "1000");
			properties.put("os", "ANDROID");
			properties.put("os_version", Build.VERSION.RELEASE);
			properties.put("handset_version", Build.MODEL);
			properties.put("manufacture", Build.MANUFACTURER);
			properties.put("cid", "0");
			properties.put("lac", "0");
			properties.put("register_id", "");
			properties.put("lat", "0");
			properties.put("lon", "0");
			properties.put("lang", "EN");
			properties.put("facebook", "");
			properties.put("twitter", "");

			// The signature is computed before it is added, and facebook and twitter are left out
			// of the list, so none of these three values is hashed.
			properties.put("signature", getnerateSig(properties,new String[]{"api_key","date","action","action_index","imsi","imei","app_version","app_code","os","os_version","handset_version","manufacture","cid","lac","register_id","lat","lon","lang"}));			
		} catch (JSONException e) {
		}
					
		// A JSON failure while building leaves properties partly filled, yet the request is still
		// posted.
		try {
			result=HttpApi.postJson(IxviLinLib.issandbox?HOST_URL_SANDBOX:HOST_URL, properties);
			errorcode = JSonUtil.getInt(result, "ec", -1);
			if(result.has("info"))
				info = result.getString("info");
			if(result.has("session"))
				session_result = result.getString("session");
			
			// Overwrites the shared IxviLinLib.user_agent; when "extra" lacks "useragent", the
			// built-in default string is stored.
			if(result.has("extra"))
				IxviLinLib.user_agent=JSonUtil.getString(result.getJSONObject("extra"), "useragent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/32.0.1700.107 Safari/537.36");
			
			questions = JSonUtil.getArray(result,"secret_questions");
			
			if(questions !=null){
				// Returns the first secret question's "hash"; an empty array makes
				// getJSONObject(0) throw, so control falls through to the fixed default.
				return JSonUtil.getString(questions.getJSONObject(0), "hash", "29bec9434692d3d613542d43db1f7321dfd066bf");
			}
			
		} catch (JSONException e) {
			// A parse failure after "ec" was read keeps the server's code; only an unset code
			// becomes 2.
			if(errorcode == -1)
				errorcode = 2;
		}
		
		
		// The fixed default is returned on every path that finds no secret question.
		return "29bec9434692d3d613542d43db1f7321dfd066bf";
	}
	
	/**
	 * Sends the same AUTH body as auth, but hashes IxviLinLib.api_key before session instead of
	 * session before the auth argument, and returns the raw reply instead of setting errorcode or
	 * info.
	 */
	JSONObject login(String session,
							String imsi,
	                        int action_index,
	                        String first_name,
	                        String last_name,
	                        String idcard,
	                        String gender,
	                        String email,
	                        String phone,
	                        String address1,
	                        String address2,
	                        String birthdate,
	                        String userid,
	                        String current_password,
	                        String new1_password,
	                        String new2_password,
	                        String secret_question,
	                        String secret_question_answer,
	                        JSONArray cards,
	                        String zip_code1,
	                        String zip_code2) throws JSONException, NoSuchAlgorithmException {

			byte[] buffer;
		    JSONObject secrets,json=new JSONObject();
		    String date=HttpApi.getDate();
		    
		    json.put("api_key", IxviLinLib.api_key);
		    json.put("session", session);
		    json.put("imsi", imsi);
		    json.put("date", date);
		    json.put("action", "AUTH");
		    json.put("action_index", action_index);
		    
		    JSONObject name=new JSONObject();
		    name.put("first", first_name);
		    name.put("last", last_name);
		    json.put("name",name);
		    
		    json.put("idcard",idcard);
		    json.put("gender", gender);
		    json.put("email", email);
		    json.put("phone", phone);
		    json.put("address1", address1);
		    json.put("address2", address2);
		    json.put("zip_code1", zip_code1);
		    json.put("zip_code2", zip_code2);
		    json.put("userid", userid);
		    json.put("birthdate",birthdate);
		    
		    
		    
		    JSONObject passwords=new JSONObject();
		    passwords.put("current", current_password);
		    passwords.put("new1", new1_password);
		    passwords.put("new2", new2_password);
		    json.put("password", passwords);

		    
		    secrets=new JSONObject();
		    secrets.put("hash", secret_question);
		    secrets.put("answer", secret_question_answer);
		    json.put("secret_question", secrets);
		    
		    if(cards==null)
		    	json.put("cards",new JSONArray());
		    else
		    	json.put("cards",cards);
		    
		    MessageDigest sha1;
		    
			sha1=MessageDigest.getInstance("SHA1");
			
			sha1.update(IxviLinLib.api_key.getBytes());
			sha1.update(session.getBytes());
			sha1.update(date.getBytes());
			sha1.update("AUTH".getBytes());
			sha1.update(String.valueOf(action_index).getBytes());
			sha1.update(first_name.getBytes());
			sha1.update(last_name.getBytes());
			sha1.update(birthdate.getBytes());
			sha1.update(email.getBytes());
			sha1.update(userid.getBytes());
			sha1.update(phone.getBytes());
			sha1.update(current_password.getBytes());
			sha1.update(new1_password.getBytes());
			sha1.update(new2_password.getBytes());
			sha1.update(secret_question.getBytes());
			sha1.update(secret_question_answer.getBytes());
			sha1.update(imsi.getBytes());
			sha1.update(address1.getBytes());
			sha1.update(address2.getBytes());
			sha1.update(idcard.getBytes());
			sha1.update(gender.getBytes());
			sha1.update(zip_code1.getBytes());
			sha1.update(zip_code2.getBytes());
			
			buffer=sha1.digest();
			
		    json.put("signature", HttpApi.toHex(buffer, 0, buffer.length));
			
		    JSONObject results=null;
		    // Only session_result is updated on this instance, so callers read "ec" and "info"
		    // from the returned object; a JSONException from the post leaves results null.
		    try{
		    	results = HttpApi.postJson(IxviLinLib.issandbox?HOST_URL_SANDBOX:HOST_URL, json);
				JSonUtil.getInt(results, "ec", -1);
				if(results.has("info"))
					results.getString("info");
				if(results.has("session"))
					session_result = results.getString("session");
		    }
		    catch(JSONException ex){}
		    
			return results;
		}
}
