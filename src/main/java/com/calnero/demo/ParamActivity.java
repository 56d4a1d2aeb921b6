/*
 * Collects join settings from text fields and two spinners, validates them, builds an InitParam
 * and saves the entries to private preferences keyed by media mode. It then stores the InitParam
 * in the DemoConfig singleton and opens either the VOD screen or the guide screen. onCreate wires
 * the views and the Go button and asks for runtime permissions. The click handler calls initParam
 * first, so nothing is stored or started when validation fails. bindData reads the same preference
 * keys back into the fields.
 */
package com.calnero.demo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.calnero.rtdemo.GuideActivity;
import com.calnero.voddemo.VodActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数输入界面<br>
 * 获取直播参数进入直播界面或者点播界面
 */
public class ParamActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	private static final String TAG = "ParamActivity";
	private EditText editDomain;
	private EditText editNum;
	private EditText editAccount;
	private EditText editLoginPwd;
	private EditText editNickName;
	private EditText editJoinPwd;
	private EditText editThirdK;


	private EditText edtGroupCode;
	private Spinner spinnerService;
	private Button btnGo;
	/**
	 * Copied into each InitParam; it starts as WEBCAST and no method of this class reassigns it,
	 * while the service spinner position is only saved to preferences.
	 */
	private ServiceType serviceType = ServiceType.WEBCAST;
	/**
	 * Preferences from getPreferences belong to this activity alone.
	 */
	private SharedPreferences preferences;
	/**
	 * Suffixes appended to every preference key, keeping live and VOD entries apart, e.g.
	 * "domainlive" and "domainvod".
	 */
	private final static String MEDIA_LIVE = "live";
	private final static String MEDIA_VOD = "vod";
	private Spinner spinnerMedia;
	/**
	 * Request code passed to requestPermissions, identifying this request in the permission result
	 * callback.
	 */
	private static final int PERMISSION_RESULT_CODE = 10000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.fs_activity_param_input);
    	preferences = getPreferences(Context.MODE_PRIVATE);
        editDomain = (EditText) findViewById(R.id.editDomain);
        editNum = (EditText) findViewById(R.id.editNum);
        editAccount = (EditText) findViewById(R.id.editAccount);
        editLoginPwd = (EditText) findViewById(R.id.editLoginPwd);
        editNickName = (EditText) findViewById(R.id.editNickName);
        editJoinPwd = (EditText) findViewById(R.id.editJoinPwd);
        editThirdK = (EditText) findViewById(R.id.editK);
        edtGroupCode = (EditText) findViewById(R.id.editGroupCode);
        // Position 0 is WEBCAST and 1 is TRAINING; the saved serviceIndex refers to these
        // positions.
        String[] services = new String[] { ServiceType.WEBCAST.getValue(), ServiceType.TRAINING.getValue()};
        spinnerService = (Spinner) findViewById(R.id.spinnerService);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, services);
        spinnerService.setAdapter(adapter);
        spinnerService.setSelection(0);
        spinnerService.setOnItemSelectedListener(this);

		// Position 1 means VOD; the click handler and initParam both test
		// getSelectedItemPosition() == 1, and every other position takes the live path.
		String[] medias = new String[] {"直播(Live)", "点播(Vod)"};
		spinnerMedia = (Spinner) findViewById(R.id.spinnerMedia);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, medias);
		spinnerMedia.setAdapter(adapter1);
		spinnerMedia.setSelection(0);
		spinnerMedia.setOnItemSelectedListener(this);

        btnGo = (Button) findViewById(R.id.btnGo);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initParam validates, builds mInitParam and saves preferences; when it returns
                // false a toast has already been shown and no screen opens.
                if (initParam()) {
                    Intent intent = new Intent();
					if (spinnerMedia.getSelectedItemPosition() == 1) {
						intent.setClass(ParamActivity.this, VodActivity.class);
					} else {
						intent.setClass(ParamActivity.this, GuideActivity.class);

					}
                    // Stored before startActivity so the next screen can read it from the
                    // singleton when it starts.
                    DemoConfig.getIns().setInitParam(mInitParam);
                    ParamActivity.this.startActivity(intent);
                }
            }
        });
        // Runs on each creation, independent of the button.
        permission();
    }

    private InitParam mInitParam;
    /**
     * Returns false on the first empty required field, checked in the order domain, number,
     * nickname; account, passwords, k and group code may be empty. Every value is trimmed, so
     * input made only of spaces counts as empty.
     */
    private boolean initParam() {
        String domain = editDomain.getText().toString().trim();
        String num = editNum.getText().toString().trim();
        String acc = editAccount.getText().toString().trim();
        String pwd = editLoginPwd.getText().toString().trim();
        String nick = editNickName.getText().toString().trim();
        String joinPwd = editJoinPwd.getText().toString().trim();
        String strK = editThirdK.getText().toString().trim();
        String strGroupCode = edtGroupCode.getText().toString().trim();
        
        if ("".equals(domain)) {
			toast("域名不能为空");
            return false;
        }
        
        if ("".equals(num)) {
			toast("编号不能为空");
            return false;
        }
        
        if ("".equals(nick)) {
			toast("昵称不能为空");
            return false;
        }

        mInitParam = new InitParam();
        mInitParam.setDomain(domain);
        // Only the length decides: an eight-character entry is set as the number and any other
        // length as the live id, so "12345678" goes to setNumber and "1234567" to setLiveId.
        if (num.length() == 8) {
            mInitParam.setNumber(num);
        } else {
            mInitParam.setLiveId(num);
        }
        
        mInitParam.setLoginAccount(acc);
        mInitParam.setLoginPwd(pwd);
        mInitParam.setNickName(nick);
        mInitParam.setJoinPwd(joinPwd);
        mInitParam.setK(strK);
        mInitParam.setServiceType(serviceType);
        mInitParam.setGroupCode(strGroupCode);
		String mod = MEDIA_LIVE;
		if (spinnerMedia.getSelectedItemPosition() == 1) {
			mod = MEDIA_VOD;
		}
        // commit writes synchronously, so the entries are stored before the next activity starts.
        preferences.edit().putString("domain" + mod, domain)
                .putString("number" + mod, num)
                .putString("account" + mod, acc)
                .putString("accPwd" + mod, pwd)
                .putString("nickname" + mod, nick)
                .putString("joinPwd" + mod, joinPwd)
				.putString("groupCode" + mod, strGroupCode)
                .putInt("serviceIndex" + mod, spinnerService.getSelectedItemPosition()).commit();


        return true;
    }

    /**
     * Fills the fields from the entries initParam saved under the given suffix, MEDIA_LIVE or
     * MEDIA_VOD, falling back to empty text and service position 0 when nothing is stored; the k
     * field is left untouched and thirdK holds the group code.
     */
    private void bindData(String type) {
        String domain = preferences.getString("domain" + type, "");
        String number = preferences.getString("number" + type, "");
        String account = preferences.getString("account" + type, "");
        String pwd = preferences.getString("accPwd" + type, "");
        String nickname = preferences.getString("nickname" + type, "");
        String joinPwd = preferences.getString("joinPwd" + type, "");
        String thirdK = preferences.getString("groupCode" + type, "");
        int serviceIndex = preferences.getInt("serviceIndex" + type, 0);
        editDomain.setText(domain);
        editNum.setText(number);
        editAccount.setText(account);
        editLoginPwd.setText(pwd);
        editNickName.setText(nickname);
        editJoinPwd.setText(joinPwd);
        spinnerService.setSelection(serviceIndex);
		edtGroupCode.setText(thirdK);
    }

	/**
	 * Posts to the UI thread so it can be called from any thread, and uses the application context
	 * so the toast holds no reference to this activity.
	 */
	@Override
	public void toast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Both spinners report here but nothing happens; their positions are read when the button is
	 * pressed.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	/**
	 * Runtime permissions exist only from API 23, so older versions skip the check; each
	 * permission joins the list only if it is not yet granted.
	 */
	private void permission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissionsList = new ArrayList<>();
			if(checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
				permissionsList.add(Manifest.permission.RECORD_AUDIO);
			}
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissionsList.add(Manifest.permission.CAMERA);
			}
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
				permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
				permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
				permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED){
				permissionsList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
			}
			// requestPermissions is called only when at least one permission is missing, so a
			// fully granted app shows no dialog.
			int size = permissionsList.size();
			if (size > 0){
				String[] permissions = new String[size];
				permissionsList.toArray(permissions);
				requestPermissions(permissions, PERMISSION_RESULT_CODE);
			}

		}
	}

}
