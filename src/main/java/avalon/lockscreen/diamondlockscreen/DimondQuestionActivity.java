/*
 * Edits the security question and answer. It prefills both from the package-named preferences file
 * and writes them back under "question" and "answer" when Save is pressed with both fields filled.
 * Saving also records both lengths in AppState, then leaves through onBackPressed. The header back
 * button leaves the same way, and each exit asks AdManager for an interstitial. Banner and
 * interstitial loading start in onCreate.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

public class DimondQuestionActivity extends Activity implements View.OnClickListener {

    View headerLayout;
    ImageView backButton;

    EditText questionEdit, answerEdit;
    RelativeLayout saveButton;

    TextView saveText;

    Typeface font;

    String savedQuestion, savedAnswer;

    /**
     * Static, so it is shared by all instances and is reassigned on each onCreate.
     */
    static SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed(){
        super.onBackPressed();

        // super finishes the activity first; the interstitial is requested afterwards, on every
        // exit, including after a save.
        AdManager.showInterstitial();
    }

    @Override
    public void onClick(View button){
        switch(button.getId()){
            case R.id.save_btn:{

                // Only an exactly empty field is rejected, so spaces pass; break leaves the switch
                // with the screen still open.
                if(questionEdit.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Please Enter Question ", Toast.LENGTH_LONG).show();
                    break;
                }

                if(answerEdit.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Please Enter Answer ", Toast.LENGTH_LONG).show();
                    break;
                }
                // The lengths go to AppState before the text is written to preferences.
                AppState.questionLength=questionEdit.getText().length();
                AppState.answerLength=answerEdit.getText().length();
                prefsEditor.putString("question", questionEdit.getText().toString());
                prefsEditor.putString("answer", answerEdit.getText().toString());
                // commit writes synchronously, so both values are stored before the screen closes;
                // its boolean result is not checked.
                prefsEditor.commit();

                onBackPressed();
                break;
            }

            case R.id.header_back_btn:{

                onBackPressed();
                break;
            }

            default:{
                break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaactivity_question);

        AdManager.loadBanner((AdView) findViewById(R.id.adView));
        AdManager.loadInterstitial(this);
        // The file is named after the package, the same file the preview screen reads its
        // settings from.
        prefs = this.getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
        prefsEditor = prefs.edit();

        font = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));

        headerLayout = findViewById(R.id.header_layout);

        backButton = (ImageView) headerLayout.findViewById(R.id.header_back_btn);
        backButton.setOnClickListener(this);

        questionEdit = (EditText) findViewById(R.id.question);
        answerEdit = (EditText) findViewById(R.id.answer);

        saveButton = (RelativeLayout) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);

        saveText = (TextView) findViewById(R.id.save_text);

        questionEdit.setTypeface(font);
        answerEdit.setTypeface(font);
        saveText.setTypeface(font);

        // Empty defaults mean nothing is prefilled until a question and answer have been saved.
        savedQuestion = prefs.getString("question","");
        savedAnswer = prefs.getString("answer","");

        if(!savedQuestion.equals("")){
            questionEdit.setText(savedQuestion);
        }

        if(!savedAnswer.equals("")){
            answerEdit.setText(savedAnswer);
        }

    }
}
