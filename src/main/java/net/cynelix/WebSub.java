/*
 * Displays the page whose address arrives in the "url" extra inside an in-app WebView, with back,
 * forward, home and menu buttons. onCreate configures the WebView, installs a MyWebViewClient
 * subclass that keeps link navigation inside the view, shows a progress dialog from page start to
 * finish and reports load errors in an alert, then loads the address. onClick steps through the
 * WebView history, leaves the activity, or opens the options menu, whose items and dialogs 1 and 2
 * mirror the home screen.
 */
package net.cynelix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class WebSub extends Activity implements View.OnClickListener {

    /**
     * Compared by reference in onClick, so they must be the instances found in onCreate.
     */
    private Button buttonBack, buttonForward, buttonHome, buttonMenu;

    private WebView webView;
    private final int FP = LinearLayout.LayoutParams.FILL_PARENT;
    public static final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as feature requests are rejected once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web);
        
	    //ボタンクリック時のリスナーの登録
        buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(this);
        buttonForward = findViewById(R.id.buttonForward);
        buttonForward.setOnClickListener(this);
        buttonHome = findViewById(R.id.buttonHome);
        buttonHome.setOnClickListener(this);
        // The menu button is looked up under R.id.button1 inside R.layout.web.
        buttonMenu = findViewById(R.id.button1);
        buttonMenu.setOnClickListener(this);
        
        //WebViewの取得
        webView = findViewById(R.id.webView1);

        //WebViewの設定
        WebSettings ws = webView.getSettings();
        // JavaScript is turned on so script-driven pages work, while saving passwords and form
        // data is switched off.
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);

        //URLを取得
        String url = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) url = extras.getString("url");
        
        //WebView内でブラウザが起動しWebページを閲覧する
        webView.setWebViewClient( new MyWebViewClient(this) {
            
        	//リンク先に遷移するよう設定
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of passing it to an external browser.
                view.loadUrl(url);
                return true;
            }
            
            //エラー発生時の処理
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // WebSub.this is needed because inside the anonymous client this refers to the
                // client; the call goes to the private three-argument showDialog, not the
                // Activity's id-based one.
                showDialog(WebSub.this, "", "通信エラーです。");
            }
 
        });
 
        //WebView内でブラウザを起動しWebページを開く
        webView.loadUrl(url);
    }
    
    
    // ダイアログ生成
    private void showDialog(Context context, String title, String message) {
        // Each call builds and shows a new AlertDialog outside the managed dialog ids, so repeated
        // errors stack separate alerts; the null listener lets OK just dismiss it.
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setTitle(title);
        ad.setMessage(message);
        ad.setPositiveButton("OK", null);
        ad.show();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only ids 1 and 2 exist here; any other id returns null and nothing is shown.
        AlertDialog dialog = null;
        switch(id){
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


    public void onClick(View v) {
        if(v == buttonBack){
            // The canGoBack guard makes the button do nothing on the first page of the history;
            // the forward branch below is guarded the same way.
            if(webView.canGoBack()) webView.goBack();
        }else if(v == buttonForward){
            if(webView.canGoForward()) webView.goForward();
        }else if(v == buttonHome){
            // Finishing returns to whichever activity started this one, with the WebView and its
            // history discarded.
            finish();
        }else if(v== buttonMenu){
        	// メニュー表示
            openOptionsMenu();
        }
    }


    // Web ページを表示する Client
    public class MyWebViewClient extends WebViewClient {
 
        /**
         * One progress dialog per client, reused for every page load in this WebView.
         */
        private ProgressDialog dlg;

        public MyWebViewClient(Context c) {
            dlg = new ProgressDialog(c);  // ProgressDialog を生成
            dlg.setIndeterminate(true);   // プログレスバーのスタイルを設定
           	String[] messages = {
           			                  "\u304a\u308c\u306f\u52a9\u3051\u3066\u3082\u3089\u308f\u306d\u30a7\u3068\u751f\u304d\u3066\u3044\u3051\u306d\u30a7\u81ea\u4fe1\u304c\u3042\u308b!!!",
           			                  "\u80cc\u4e2d\u306e\u50b7\u306f\u5263\u58eb\u306e\u6065\u3060",
           			                  "\u6d77\u8cca\u738b\u306b\u4ffa\u306f\u306a\u308b!!",
           			                  "\u751f\u304d\u5ef6\u3073\u308c\u3070\uff64\u898b\u3048\u308b\u660e\u65e5\u3082\u3042\u308b\u3093\u3058\u3083\u306d\u3047\u306e\u304b",
           			                  "\u601d\u3044\u51fa\u8a71\u306f\uff71\uff99\uff8a\uff9e\uff91\u306b\u3067\u3082\u3057\u307e\u3063\u3068\u304d\u306a",
           			                  "\u91d1\u3063\u3066\u306e\u306f\u8179\u306e\u8db3\u3057\u306b\u306a\u3093\u306e\u304b\u3044?",
           			                  "\u8ff7\u3048\u3070\u8ab0\u3067\u3082\u5f31\u304f\u306a\u308b\u3082\u306e\uff65\uff65\uff65",
           			                  "\u7537\u306b\u3083\u3041\u3069\u3046\u3057\u3066\u3082\u6226\u3044\u3092\u907f\u3051\u3061\u3083\u306a\u3089\u306d\u3047\u6642\u304c\u3042\u308b\uff61\u4ef2\u9593\u306e\u5922\u3092\u7b11\u308f\u308c\u305f\u6642\u3060!",
           			                  "\u5730\u56f3\u306e\u4e0a\u304b\u3089\u4eba\u306f\u898b\u3048\u306a\u3044",
           			                  "\u3053\u306e\u4e16\u306b\u2026 \u6cbb\u305b\u306a\u3044\u75c5\u6c17\u306f\u306a\u3044\u3093\u3060\u304b\u3089!!",
           			                  "\u5b89\u3044\u3082\u3093\u3060\uff64\u8155\u306e\u4e00\u672c\u3050\u3089\u3044\uff65\uff65\uff65",
           			                  "\u4ffa\u306f\u6c7a\u3057\u3066\u4eba\u751f\u306b\u6094\u3044\u306f\u6b8b\u3055\u306a\u3044",
           			                  "\u4eba\u306e\u751f\u304d\u308b\u3053\u306e\u4e16\u754c\u306b\u795e\u306a\u3069\u304a\u3089\u306c!!",
           			                  "\u6ce3\u304f\u307b\u3069\u6094\u3057\u304b\u3063\u305f\u3089\uff64\u3082\u3063\u3068\u5f37\u304f\u306a\u3063\u3066\u307f\u305b\u308d!",
           			                  "\u6b63\u7fa9\u304c\u52dd\u3064\u3093\u3058\u3083\u306a\u3044!\u52dd\u8005\u304c\u6b63\u7fa9\u306a\u3093\u3060!",
           			                  "\u4eba\u306b\u983c\u308d\u3046\u3068\u3059\u308b\u306e\u304c\uff64\u4e00\u756a\u5371\u967a\u306a\u3093\u3060\u3068\u601d\u3046\u3088\uff61",
           			                  "\u4ffa\u306f\u795e\u306b\u306f\u7948\u3089\u306d\u3047\uff61\u4fe1\u3058\u308b\u306e\u306f\u5df1\u3068\u4ef2\u9593\u3060\u3051\u3060"
           			                };
            
            // Math.random is in [0, 1), so with 17 messages the index runs from 0 to 16, for
            // example 0.5 times 17 is 8.5, which truncates to 8; the choice is made once, so every
            // load in this activity shows the same message.
            dlg.setMessage(messages[(int) (Math.random()*messages.length)]);
        }
 
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
 
            super.onPageStarted(view, url, favicon);
            // Shown at each page start and closed in onPageFinished, so the two callbacks must
            // stay paired.
            dlg.show();     // ページ読み込みが開始したら、ProgressDialog を表示する
 
        }
 
        @Override
        public void onPageFinished(WebView view, String url) {
 
            super.onPageFinished(view, url);
            dlg.dismiss();    // ページ読み込みが終了したら、ProgressDialog を消す
 
        }
 
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// As on the home screen, items have no distinct ids and onOptionsItemSelected matches
    	// these exact titles.
    	menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "意見");
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "レビューと評価");
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "アップデート情報");
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "おすすめアプリ");
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
    	// Same title-based dispatch as the home screen; returning true marks every selection as
    	// handled.
    	String   title = (String) mi.getTitle();
    	if(title.equals("意見")){
	    	Uri uri = Uri.parse("mailto:feedback@mail.example");
	    	Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
	    	intent.putExtra(Intent.EXTRA_SUBJECT, "無料版　ONE PIECE");
	    	startActivity(intent);
    	}else if(title.equals("レビューと評価")){
    		showDialog(2);
    	}else if(title.equals("アップデート情報")){
    		showDialog(1);
    	}else if(title.equals("おすすめアプリ")){
        	Toast.makeText(this, "「playストア」を選択して下さい", Toast.LENGTH_LONG).show();
        	Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper");
    		Intent i = new Intent(Intent.ACTION_VIEW, uri);
    		startActivity(i);
    	}
        return true;
    }

}
