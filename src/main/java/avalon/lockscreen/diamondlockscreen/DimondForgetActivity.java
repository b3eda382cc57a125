/*
 * Lets the user get past the lock by answering the stored security question. onCreate loads the
 * saved question into a disabled field, so it can be read but not edited. The ok button compares
 * the typed answer with the stored "answer" value; on a match it opens DimondSaveSafeCode,
 * finishes and sets AppState.returnToLock. Back returns to DimondLockActivity instead of only
 * closing.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DimondForgetActivity extends Activity 
implements OnClickListener
{
	EditText questionField, answerField;
	RelativeLayout okButton;
	TextView okText;
	SharedPreferences.Editor editor;
	static SharedPreferences prefs;
	Typeface typeface;
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super.onBackPressed finishes this activity, and starting DimondLockActivity afterwards
		// brings the lock screen back to the front.
		startActivity(new Intent(getApplicationContext(), DimondLockActivity.class));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ok_btn:
			// The comparison is exact and case-sensitive: typing "Blue" does not match a stored
			// "blue".
			if (answerField.getText().toString().equals(prefs.getString("answer", ""))) {

				startActivity(new Intent(DimondForgetActivity.this,DimondSaveSafeCode.class));
				finish();
				AppState.returnToLock=true;
			}else{

				Toast.makeText(getApplicationContext(), "Enter Right Answer", Toast.LENGTH_LONG).show();
			}
		break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaactivity_forget);

		prefs = getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
		editor = prefs.edit();
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
		
		questionField = (EditText) findViewById(R.id.question);
		answerField = (EditText) findViewById(R.id.answer);
		okButton = (RelativeLayout) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
		okText = (TextView) findViewById(R.id.ok_text);
		
		questionField.setTypeface(typeface);
		answerField.setTypeface(typeface);
		okText.setTypeface(typeface);
		
		
		questionField.setText(prefs.getString("question", ""));
		
		// Disabling the field keeps the shown question fixed to the stored text.
		questionField.setEnabled(false);
	}
}
