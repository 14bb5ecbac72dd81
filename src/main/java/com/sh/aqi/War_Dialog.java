/*
 * Shows the latest air-quality warning. onCreate first fills the title, time and content from the
 * copy stored by SqlHelper. If the device is online, it then starts an HttpThread that calls the
 * "EarlyWarningInfo" web service and passes the reply to handler, which redraws the same views.
 * The refresh button repeats the fetch through the "EarlyWarningInfoTop1" method. sendStr always
 * follows what is on screen and is handed to WarFx_Dalig when the share button is tapped.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

public class War_Dialog extends AlertDialog {

	Context context;
	TextView txtlku;
	TextView txtwartime ;
	TextView txtwartitle;
	TextView txtwarcontent;
	/**
	 * Share text; it is rewritten each time stored or fetched data is displayed.
	 */
	String sendStr = "";
	protected War_Dialog(Context context) {
		super(context);

		this.context = context;
	}
	
	protected War_Dialog(Context context,int theme) {
		super(context,theme);
		this.context = context;
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);  
        setContentView(R.layout.waring);  
        
        txtlku = (TextView) findViewById(R.id.txtlku);
        txtlku.setVisibility(View.GONE);
        txtwartime = (TextView) findViewById(R.id.txtwartime);
        txtwartitle = (TextView) findViewById(R.id.txtwartitle);
        txtwarcontent = (TextView) findViewById(R.id.txtwarcontent);
        
        // Refreshes the warning: online, it starts a new HttpThread with the
        // "EarlyWarningInfoTop1" method; offline, it shows a toast.
        Button btnwar = (Button) findViewById(R.id.btnwar1);
        btnwar.setOnClickListener(new View.OnClickListener() { 
			
			public void onClick(View v) {
				if(ConnectInternetHelper.isConnectInternet(context)){
					HttpThread thread=new HttpThread(handler,"EarlyWarningInfoTop1");
					thread.doStart();
				}
				else{
					Toast.makeText(context, "网络未连接",Toast.LENGTH_LONG).show();
				}
			}

		});
        
		Button btnwarfx = (Button) findViewById(R.id.btnwarfx);
		btnwarfx.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		        // The share dialog gets sendStr as it is at the moment of the tap.
		        WarFx_Dalig warfx = new WarFx_Dalig(context,sendStr);
				 warfx.show();
			}
		});
		
		TextView txtclose = (TextView) findViewById(R.id.txtclose);
		txtclose.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dismiss();
			}
		});
        
        
        String warningdata = SqlHelper.ReadWarningDataa(context);

        // An empty store or "anyType{}" shows the no-warning text and hides the time and content
        // views.
        if (warningdata.equals("")||warningdata.equals("anyType{}"))
        {
        	sendStr = "当前无预警信息";
	        txtwartitle.setText("当前无预警信息");
	        txtwartime.setVisibility(View.GONE);
	        txtwarcontent.setVisibility(View.GONE);
        }else{
            // A stored record splits on '$' into title, content and timestamp. The timestamp
            // splits on a space into date and time, and the time splits on ':' so only hours and
            // minutes are kept; for example "d 08:30:15" is shown as "d 08:30".
            String[] str = warningdata.split("\\$");
            String [] str1 = str[2].split(" ");
            String[] str2 = str1[1].split(":");
            txtwartime.setText(str1[0] + " " + str2[0] + ":" +str2[1] );           //时间
	        txtwartitle.setText(str[0]);     //标题
	        txtwarcontent.setText(str[1]);   //内容 
	        txtwartime.setVisibility(View.VISIBLE);
	        txtwarcontent.setVisibility(View.VISIBLE);
	        
	        sendStr = "上海空气质量预警信息：" + str[0] +","+
	        str[1] + "," +
	        str1[0] + " " + str2[0] + ":" +str2[1];
        }
        
      //判断网络连接情况
		if(ConnectInternetHelper.isConnectInternet(context)){
			   // The cached text stays on screen until the fetched reply arrives through handler.
			   HttpThread thread=new HttpThread(handler,"EarlyWarningInfo");
			   thread.doStart();
			   }
     	else{
		Toast.makeText(context, "网络未连接",Toast.LENGTH_LONG).show();
	} 
	}
	
	/**
	 * Created with no Looper argument, so it is bound to the thread that constructs the dialog and
	 * updates the views on that thread.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message m){
			try{
			if(m.what==0){//获取预警信息的webservice回复信息
			       Bundle b=m.getData();
			      String returStr=b.getString("str");
			      // "nodata" from the service is treated the same as an empty reply.
			      if(returStr.equals("")||returStr.equals("anyType{}")||returStr.equals("nodata")){
			    	 	sendStr = "当前无预警信息";
			    	 	txtwartitle.setText("当前无预警信息");
				        txtwartime.setVisibility(View.GONE);
				        txtwarcontent.setVisibility(View.GONE);
				       }
				      else{
				    	  // A web reply has one more leading field than the stored record, so
				    	  // title, content and timestamp sit at indexes 1, 2 and 3. A reply with
				    	  // fewer fields throws inside the try and leaves the views as they were.
				    	  String [] str = returStr.split("\\$");
				          String [] str1 = str[3].split(" ");
				          String[] str2 = str1[1].split(":");
				          txtwartime.setText(str1[0] + " " + str2[0] + ":" +str2[1]);           //时间
				          txtwartitle.setText(str[1]);     //标题
  				          txtwarcontent.setText(str[2]);   //内容
  				          txtwartime.setVisibility(View.VISIBLE);
				          txtwarcontent.setVisibility(View.VISIBLE);
  				          
  				          sendStr = "上海空气质量预警信息：" + str[1] +","+
  			              str[2] + "," +
  			              str1[0] + " " + str2[0] + ":" +str2[1];
				          }
			    }}  
			catch(Exception e){
			} 
			}
	};
	
	/**
	 * One-shot worker that calls the web service method named methodName and delivers the reply to
	 * handle as message 0, with the text under the key "str".
	 */
	public class HttpThread extends Thread{
       private Handler handle=null;
       private String methodName="";
       public HttpThread(Handler hander,String method){
    	   this.handle=hander;
    	   this.methodName=method;
       }
       /**
        * A Thread can be started only once, so each fetch creates a new HttpThread.
        */
       public void doStart(){
    	   start();
       }
     //响应解析的时候，主要通过Bundle来存取对应的消息，而通过Handler来区分不同的消息
       public void run() {
            super.run();
            String resultStr = "";
            try{
            	resultStr = WebServiceHelper.CallWebservice1(methodName,context);
    		   
    		    // obtainMessage sets handle as the message target, so handleMessage runs on the
    		    // handler's thread rather than on this one.
    		    Message message=handle.obtainMessage();
    		    message.what=0;
    		    Bundle b=new Bundle();
    		    b.putString("str", resultStr);
    		    message.setData(b);
	            handle.sendMessage(message);
    		    }
    		    catch(Exception e){
    		    	// A toast needs the UI thread; the thread then simply ends.
    		    	handle.post(new Runnable() {
    		    		public void run() {
    		    			Toast.makeText(context, "连接失败", Toast.LENGTH_SHORT).show();
    		    		}
    		    	});
    			   }
       }
	}
}
