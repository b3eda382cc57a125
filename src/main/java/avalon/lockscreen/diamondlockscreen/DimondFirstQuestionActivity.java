/*
 * Collects a security question and answer on first run, stores them, then moves on to the home
 * screen. onCreate reads the preferences file named after the package. When "question" and
 * "answer" both hold non-empty text, it starts DimondHomeActivity and finishes, so the form only
 * matters while either value is missing. Otherwise, the save button's click checks both fields,
 * records their lengths in AppState, writes the texts under the same two keys and opens the home
 * screen.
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

import com.google.android.gms.ads.AdView;

public class DimondFirstQuestionActivity extends Activity
implements OnClickListener
{
	EditText questionField, answerField;
	RelativeLayout saveButton;
	TextView saveText;
	String savedQuestion, savedAnswer;
	SharedPreferences.Editor editor;
	static SharedPreferences prefs;
	Typeface typeface;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaactivity_first_question);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdManager.loadBanner(mAdView);

		// The file name is the package name, which is the same file DimondForgetActivity reads the
		// answer from, so both screens share the "question" and "answer" keys.
		prefs = getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		savedQuestion=prefs.getString("question", "");
		savedAnswer = prefs.getString("answer", "");
		
		// Both values must be non-empty to skip the form; a stored question with an empty answer
		// still shows it.
		if(!savedQuestion.equals("") && !savedAnswer.equals(""))
		{
			startActivity(new Intent(getApplicationContext(), DimondHomeActivity.class));
			finish();
		}
		
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
		
		questionField = (EditText) findViewById(R.id.question);
		answerField = (EditText) findViewById(R.id.answer);
		saveButton = (RelativeLayout) findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this);
		saveText = (TextView) findViewById(R.id.save_text);
		
		questionField.setTypeface(typeface);
		answerField.setTypeface(typeface);
		saveText.setTypeface(typeface);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_btn:
			// The question is checked before the answer, so with both fields empty the user sees
			// only the first message.
			if(questionField.getText().toString().equals("")){

				Toast.makeText(getApplicationContext(), "First Enter Question Answer ", Toast.LENGTH_LONG).show();
			}else
				if(answerField.getText().toString().equals("")){
					
	
					Toast.makeText(getApplicationContext(), "Please Enter  Answer", Toast.LENGTH_LONG).show();
				}else{
					

					// Lengths are taken from the raw field text before saving, so they match
					// exactly what is written below.
					AppState.questionLength = questionField.getText().length();
					AppState.answerLength =   answerField.getText().length();	
					
					editor.putString("question", questionField.getText().toString());
					editor.putString("answer", answerField.getText().toString());
					// commit writes synchronously, so both values are stored before the home
					// screen starts.
					editor.commit();
					startActivity(new Intent(getApplicationContext(), DimondHomeActivity.class));
					finish();
				}
			break;

		default:
			break;
		}
	}
}
