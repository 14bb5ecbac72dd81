/*
 * Dialog that shows one warning given as a '$'-separated string, using the setting_warning1
 * layout. The constructor keeps the string; onCreate binds the four text views, hides the unit
 * line, then InitWarningView splits the string and fills title, content and date. Exceptions in
 * both steps are caught and dropped, so the dialog may show only part of the data.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Setting_warningDialog1 extends AlertDialog 
{
	private TextView tvTitle=null,
			         tvContent=null,
			         tvUnit=null,
			         tvDate=null;
	
	private String warningdata=""; 
	private String[] data=null;
	
	protected Setting_warningDialog1(Context context,int dtheme,String data)
	{
		super(context,dtheme);
		warningdata=data;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_warning1);
        try
        {
        	tvTitle=(TextView)findViewById(R.id.tvTitle);
        	tvContent=(TextView)findViewById(R.id.tvContent);
        	tvUnit=(TextView)findViewById(R.id.tvUnit);
        	tvDate=(TextView)findViewById(R.id.tvDate);
        	
        	tvUnit.setVisibility(View.GONE);
        	InitWarningView(warningdata);
        }catch(Exception ex){}
    }

	private void InitWarningView(String warningData)
	{
		try
		{
			// Example: "T$C$D" fills title T, content C and date D; null, empty or anyType{} input
			// leaves every view untouched.
			if(warningData!=null&&!warningData.equals("")&&!warningData.equals("anyType{}"))
			{
				data=warningData.split("\\$");
				if(data.length>0)
				{
					tvTitle.setText(data[0]);
					tvContent.setText(data[1]);
					tvUnit.setText("上海市空气重污染应急工作组");
					tvDate.setText(data[2]);
				}
			}
		}
		catch(Exception ex){}
	}
}
