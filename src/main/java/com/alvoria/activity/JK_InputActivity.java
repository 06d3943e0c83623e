/*
 * Subclasses supply a title, a request path, up to three {name, hint} fields, an optional SMS type
 * and extra params. initData reads orgNo, userId and both keys from the intent, and initView
 * labels one input per field. A click builds a param map, which send signs with the private key
 * and posts with a type. Replies arrive in showPayInfo, which checks the signature with the public
 * key, toasts the message, and calls onDone only for a type 1 reply with code "10000".
 */
package com.alvoria.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvoria.R;
import com.alvoria.bean.MainBean;
import com.alvoria.view.MyTopBar;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.PayCallback;
import unnamed.RequestEncryptor;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;

/**
 * The SDK's form screens: a few inputs sent with orgNo and userId as one signed request (type 1);
 * passwords go as their MD5. On "10000" the screen closes with resultCode 10000, resultJson and
 * resultString, under the caller's "returnCode" or else doneCode().
 */
public abstract class JK_InputActivity extends JK_BaseActivity implements View.OnClickListener, PayCallback {

    /**
     * Filled from the intent in initData: the private key signs outgoing requests and the public
     * key verifies replies.
     */
    public String orgNo, userId, privateKey, publicKey;
    /**
     * Three fixed slots matching edit_1 to edit_3; fields() must return at most three entries,
     * because onClick indexes inputs by field position.
     */
    private final EditText[] inputs = new EditText[3];

    protected abstract String title();

    protected abstract String path();

    /** The params the inputs fill, each {name, hint}. */
    protected abstract String[][] fields();

    /** The msgType of the SMS code the form needs (sent to its first input), or null. */
    protected String smsType() {
        return null;
    }

    protected int doneCode() {
        return 0;
    }

    /** Params taken from the caller's extras. */
    protected void putParams(Map<String, String> params) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.jklib_activity_form;
    }

    @Override
    public void initData() {
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
    }

    @Override
    public void initView() {
        MyTopBar topBar = findViewById(R.id.mytoolbar);
        topBar.setTitle(title());
        topBar.setRightButtonVisibility(false);
        topBar.setOnLeftAndRightClickListener(new MyTopBar.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        int[] ids = {R.id.edit_1, R.id.edit_2, R.id.edit_3};
        String[][] fields = fields();
        // Each slot with a field gets that field's hint, and masked input when the name is
        // password-like; slots without a field are hidden.
        for (int i = 0; i < ids.length; i++) {
            inputs[i] = findViewById(ids[i]);
            if (i < fields.length) {
                inputs[i].setHint(fields[i][1]);
                if (secret(fields[i][0])) {
                    inputs[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            } else {
                inputs[i].setVisibility(View.GONE);
            }
        }
        // The SMS button is shown only when smsType returns a value; its click listener is set
        // either way.
        findViewById(R.id.send_sms_code).setVisibility(smsType() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.send_sms_code).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    /**
     * Names ending in Pwd or PassWord, such as "payPwd", are masked on screen and sent as their
     * MD5.
     */
    private static boolean secret(String name) {
        return name.endsWith("Pwd") || name.endsWith("PassWord");
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", orgNo);
        // The SMS request carries only orgNo, msgType and the first input as the phone, sent as
        // type 2, so its reply never reaches onDone.
        if (v.getId() == R.id.send_sms_code) {
            params.put("msgType", smsType());
            params.put("phone", inputs[0].getText().toString());
            send("/sms/send", params, 2);
            return;
        }
        params.put("userId", userId);
        String[][] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            String text = inputs[i].getText().toString();
            // Stops at the first empty field with a toast built from its hint, and nothing is
            // sent.
            if (text.isEmpty()) {
                Toast.makeText(this, fields[i][1] + "不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put(fields[i][0], secret(fields[i][0]) ? md5(text) : text);
        }
        // Subclass params are added after the inputs, so a key used by both ends up with the
        // subclass value.
        putParams(params);
        send(path(), params, 1);
    }

    private void send(String path, Map<String, String> params, int type) {
        // The params are built and signed with the private key, then encoded to a string for the
        // post; the type comes back with the reply.
        Map<String, String> signed = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.sign(signed, privateKey);
        ApiClient.post(path, RequestEncryptor.mapToString(signed), this, type);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest starting with byte 0x0a still yields 32
            // hex characters that begin "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void showErrMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPayInfo(String json, int type) {
        // A reply whose signature fails verification is dropped after a toast and never parsed.
        if (!SignVerifier.verify(json, publicKey)) {
            Toast.makeText(this, "验签失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MainBean reply = new Gson().fromJson(json, MainBean.class);
        Toast.makeText(this, reply.getMsg(), Toast.LENGTH_SHORT).show();
        // Only a form submission (type 1) with code "10000" closes the screen; other replies just
        // show their message.
        if (type == 1 && "10000".equals(reply.getCode())) {
            onDone(json);
        }
    }

    protected void onDone(String json) {
        // The caller's returnCode extra overrides doneCode(), which defaults to 0. The chosen code
        // becomes both the activity result and resultString, while resultCode is always 10000. A
        // caller passing 7 gets setResult(7) with resultString 7.
        int code = getIntent().getIntExtra("returnCode", doneCode());
        Intent data = new Intent();
        data.putExtra("resultCode", 10000);
        data.putExtra("resultJson", json);
        data.putExtra("resultString", code);
        setResult(code, data);
        finish();
    }
}
