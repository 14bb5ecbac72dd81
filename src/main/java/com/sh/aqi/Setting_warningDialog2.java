/*
 * Shows one warning message in a dialog, built from a '$'-separated string passed to the
 * constructor: the first field is the title, the second the content and the third the date. The
 * unit line is given a fixed text but stays hidden. Pressing the button calls
 * SqlHelper.UpdateMessage with the stored context and then closes the dialog. Any exception while
 * building the view is swallowed, so the views keep their layout text.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sh.blueeagle.SqlHelper;

public class Setting_warningDialog2 extends AlertDialog {
	
	private TextView tvTitle,tvContent,tvUnit,tvDate;
	private String warningdata;
	private String[] data;
	Button btn;
    Context context;
	protected Setting_warningDialog2(Context context, int theme, String warningdata1) {
		super(context, theme);
		this.warningdata=warningdata1;
		this.context=context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_warning2);
		try {
			tvTitle=(TextView)findViewById(R.id.tvmTitle);
			tvContent=(TextView)findViewById(R.id.tvmContent);
			tvUnit=(TextView)findViewById(R.id.tvmUnit);
			tvDate=(TextView)findViewById(R.id.tvmDate);		
			btn=(Button)findViewById(R.id.btn);
		   
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					SqlHelper.UpdateMessage(context);
					Setting_warningDialog2.this.dismiss();
				}
			});
			tvUnit.setVisibility(View.GONE);
			InitWarningView(warningdata);		  
			
		} catch (Exception e) {
		}
	}
	
	private void InitWarningView(String warningData) {
		try {
			// Null, empty or the literal "anyType{}" leaves every view as laid out.
			if(warningData==null||warningData.equals("")||warningData.equals("anyType{}") ){
				return;
			}      
			   // Example: "A$B$C" gives title A, content B and date C. With fewer than three
			   // fields, indexing throws and the catch below ends the method, and views set before
			   // that keep their new text.
			   data=warningData.split("\\$");
			   if(data.length>0){
				   tvTitle.setText(data[0]);
				   tvContent.setText(data[1]);//消息内容
				   tvUnit.setText("上海市环境监测中心");
				   tvDate.setText(data[2]);
				   
			   
			   }
			             
		} catch (Exception e) {
			return;
		}
	} 
}
