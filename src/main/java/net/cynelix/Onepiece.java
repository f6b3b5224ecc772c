/*
 * Shows a home screen of six image buttons that each open a web page, plus a back-key exit
 * confirmation and an options menu. onCreate registers this activity as the click listener of
 * every button, so onClick is the single entry point and picks a destination from the clicked
 * view's tag string. Five tags pass an address in the "url" extra to WebSub, which loads it in its
 * own WebView; tag 4 instead hands an address to whatever app handles ACTION_VIEW. Dialog ids 0 to
 * 2 are built in onCreateDialog and reached through showDialog from the back key and the options
 * menu.
 */
package net.cynelix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Onepiece extends Activity implements View.OnClickListener {

    private ImageButton button1, button2, button3, button4, button5, button6;
    private static final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws at this call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        
        //ボタンのセットとリスナーの登録
        button1 = findViewById(R.id.button1);
        // Each lookup relies on setContentView having inflated R.layout.main; an id absent from
        // that layout yields null and the matching setOnClickListener call below fails.
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        // All six buttons share this activity as listener, so which button was pressed is told
        // apart only by its tag in onClick.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
    }







    public void onClick(View v) {
        // The intent is built on every click but started only for tags 1, 2, 3, 5 and 6; tag 4 and
        // any other value leave it unused.
        Intent intent = new Intent(this, WebSub.class);
        // The tag set on each button in the layout must be a String holding an integer, for
        // example "4" becomes 4 and takes the external viewer branch; a missing or non-numeric tag
        // makes parseInt throw, and values outside 1 to 6 fall through every branch and do
        // nothing.
        int tag = Integer.parseInt((String)v.getTag());
        if(tag == 1){
            intent.putExtra("url","http://ja.wikipedia.org/wiki/ONE_PIECE");
            startActivity(intent);
        }else if(tag == 2){
            intent.putExtra("url","https://www.google.co.jp/search?q=%E3%83%AF%E3%83%B3%E3%83%94%E3%83%BC%E3%82%B9&rlz=1C1LENN_enJP490JP490&aq=f&um=1&ie=UTF-8&hl=ja&tbm=isch&source=og&sa=N&tab=wi&authuser=0&ei=hpOTUf6DKYavkgWzs4HABA&biw=1366&bih=667&sei=s5OTUYDYNsSlkQXaoYCABQ");
            startActivity(intent);
        }else if(tag == 3){
            intent.putExtra("url", "http://www.toei-anim.co.jp/tv/onep/");
            startActivity(intent);
        }else if(tag == 4){
            // An implicit ACTION_VIEW intent lets the system choose an app for the address; if
            // none can handle it, startActivity throws ActivityNotFoundException.
            Intent videoclient = new Intent(Intent.ACTION_VIEW);
            videoclient.setData(Uri.parse("https://www.youtube.com/results?q=ONE+PIECE&rlz=1C1LENN_enJP490JP490&aq=f&um=1&ie=UTF-8&gl=JP&sa=N&tab=w1"));
            startActivity(videoclient);
        }else if(tag == 5){
            intent.putExtra("url", "http://onep.jp/");
            startActivity(intent);
        }else if(tag == 6){
            intent.putExtra("url", "http://www.mugiwara-store.com/");
            startActivity(intent);
        }

    }













    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Consuming the back key stops the default finish, so leaving the app goes through the
        // confirmation dialog; any other key returns false and is left to the rest of the key
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showDialog(0);
            ret = true;
        }
        return ret;
    }



    //ダイアログの生成
    @Override
    public Dialog onCreateDialog(int id) {
        // Activity calls this once per id and keeps the result for later showDialog calls with the
        // same id; an id with no case returns null, and showDialog then shows nothing.
        AlertDialog dialog = null;
        switch(id){
        // Id 0 is the exit confirmation; setCancelable(false) means only its two buttons close it,
        // and the positive one finishes this activity.
        case 0:
            dialog =
            new AlertDialog.Builder(this)
            .setTitle("ONE PIECE　非公式アプリ")
            .setIcon(R.drawable.icon128)
            .setMessage("「アプリ」を終了しますか?")
            .setCancelable(false)
            .setPositiveButton("終了する",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    }
            )
            .setNegativeButton("終了しない",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // 処理なし
                        }
                    }
            )
            .create();
            break;
        // Id 1 is the update notice opened from the options menu; its single button only dismisses
        // it.
        case 1:
            dialog =
                new AlertDialog.Builder(this)
                .setTitle("アップデート情報")
                .setMessage("・5/15\n・リリース")
                .setCancelable(false)
                .setPositiveButton("表示を消す",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // 処理なし
                            }
                        }
                )
                .create();
                break;
      	// Id 2 asks for a review; the positive button opens the store listing through ACTION_VIEW,
      	// the negative one only dismisses.
      	case 2:
            dialog =
            	new AlertDialog.Builder(this)
            	.setTitle("レビューと評価にご協力をお願いします。")
            	.setMessage("\n今後もアプリをリリースする為に、レビューと評価を書いていただけると制作意欲が沸きます。\n" +
            			        "お手数ですが、ご協力をお願いします。\n" +
            			        "\n" +
            			        "☆☆☆☆レビュー方法☆☆☆☆\n" +
            			        "\n" +
            			        "下記の「協力する」をクリック。\n" +
            			        "playストアを選択。\n" +
            			        "playストア内の評価とレビューをクリック。\n" +
            			        "その後レビューと評価をお願いします。")
            	.setCancelable(false)
            	.setPositiveButton("協力する",
            			new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int id) {
            		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=net.cynelix");
            		Intent i = new Intent(Intent.ACTION_VIEW, uri);
            		startActivity(i);
            	}
            }
            )
            .setNegativeButton("協力しない",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // 処理なし
                        }
                    }
            )
            .create();
            break;
        default:
            break;
        }
        return dialog;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added with Menu.NONE as their id, so onOptionsItemSelected can only tell them
        // apart by title, and these four strings must match the ones compared there exactly.
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "意見");
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "レビューと評価");
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "アップデート情報");
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "おすすめアプリ");

        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // getTitle returns a CharSequence; the cast holds because every title is added as a String
        // in onCreateOptionsMenu.
        String   title = (String) mi.getTitle();
        if(title.equals("意見")){
	    	// ACTION_SENDTO with a mailto address opens an email app with the subject filled in
	    	// from EXTRA_SUBJECT.
	    	Uri uri = Uri.parse("mailto:feedback@mail.example");
	    	Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
	    	intent.putExtra(Intent.EXTRA_SUBJECT, "無料版　ONE PIECE");
	    	startActivity(intent);
    	}else if(title.equals("レビューと評価")){
    		showDialog(2);
    	}else if(title.equals("アップデート情報")){
    		showDialog(1);
    	}else if(title.equals("おすすめアプリ")){
        	// The toast is shown before the store page opens, so the hint is already visible if
        	// the system asks which app to use.
        	Toast.makeText(this, "「playストア」を選択して下さい", Toast.LENGTH_LONG).show();
        	Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper");
    		Intent i = new Intent(Intent.ACTION_VIEW, uri);
    		startActivity(i);
    	}
        // Returning true marks every selection as handled, including titles that match no branch.
        return true;
    }



}
