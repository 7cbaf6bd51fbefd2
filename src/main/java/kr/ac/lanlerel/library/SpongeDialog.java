package kr.ac.lanlerel.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpongeDialog extends Dialog
{
	public SpongeDialog(Context context, int theme) 
	{
		super(context, theme);
	}

	public SpongeDialog(Context context)
	{
		super(context);
	}

	public static class Builder 
	{
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private String neutralButtonText;
		private View contentView;
		private boolean mbCancelable;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private DialogInterface.OnClickListener neutralButtonClickListener;
		private boolean SetCenterText;

		public Builder(Context context)
		{
			this.context = context;
		}
		
		public Builder(Activity activity)
		{
			this.context = activity;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 */
		public Builder setMessage(String message)
		{
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 */
		public Builder setMessage(int message)
		{
			this.message = (String) context.getText(message);
			return this;
		}
		
		public Builder setCancelable(boolean isCancel)
		{
			this.mbCancelable = isCancel;
			return this;
		}
		
		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 */
		public Builder setTitle(int title)
		{
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 */
		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog...
		 * 
		 * @param v
		 */
		public Builder setView(View v) 
		{
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 */
		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener)
		{
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 * 
		 * @param _positiveButtonText
		 * @param listener
		 */
		public Builder setPositiveButton(String _positiveButtonText, DialogInterface.OnClickListener listener)
		{
			this.positiveButtonText = _positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the neutral button resource and it's listener
		 * 
		 * @param neutralButtonText
		 * @param listener
		 */
		public Builder setNeutralButton(int neutralButtonText, DialogInterface.OnClickListener listener)
		{
			this.neutralButtonText = (String) context.getText(neutralButtonText);
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the neutral button text and it's listener
		 * 
		 * @param neutralButtonText
		 * @param listener
		 */
		public Builder setNeutralButton(String neutralButtonText, DialogInterface.OnClickListener listener)
		{
			this.neutralButtonText = neutralButtonText;
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 * 
		 * @param negativeButtonText
		 * @param listener
		 */
		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener)
		{
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 * 
		 * @param negativeButtonText
		 * @param listener
		 */
		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener)
		{
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}
		
		public Builder SetCenterText(boolean center)
		{
			this.SetCenterText = center;
			return this;
		}

		/**
		 * Create the custom Dialog
		 */
		public SpongeDialog create()
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final SpongeDialog dialog = new SpongeDialog(context, R.style.Dialog);
			dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation; // 애니메이션 스타일 적용.
			final View layout = inflater.inflate(R.layout.spongedialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Title 설정
			if (title != null)
			{
				// set the title text
				((TextView) layout.findViewById(R.id.sb_dialog_title_text)).setText(title);
				
				// 도서관별 제목 색상 설정
				String libraryCode = ((LibtechGlobal) context.getApplicationContext()).GLOBAL_STRING_LIBRARYCODE;
				if (libraryCode.equals("kpcl"))
				{
					((TextView) layout.findViewById(R.id.sb_dialog_title_text)).setTextColor(Color.rgb(158, 30, 61));
					layout.findViewById(R.id.line).setBackgroundColor(Color.rgb(158, 30, 61));
				}
				else if (libraryCode.equals("dacl"))
				{
					((TextView) layout.findViewById(R.id.sb_dialog_title_text)).setTextColor(Color.rgb(64, 88, 102));
					layout.findViewById(R.id.line).setBackgroundColor(Color.rgb(64, 88, 102));
				}				
				else if (libraryCode.equals("joongbu"))
				{
					((TextView) layout.findViewById(R.id.sb_dialog_title_text)).setTextColor(Color.rgb(146, 49, 40));
					layout.findViewById(R.id.line).setBackgroundColor(Color.rgb(146, 49, 40));
				}
			}
			else
			{
				layout.findViewById(R.id.sb_dialog_title_text).setVisibility(View.GONE);
			}

			// Positive 버튼 설정
			if (positiveButtonText != null)
			{
				((TextView) layout.findViewById(R.id.sb_dialog_button1)).setText(positiveButtonText);
				if (positiveButtonClickListener != null)
				{
					layout.findViewById(R.id.sb_dialog_button1)
						.setOnClickListener( new View.OnClickListener() 
						{
							public void onClick(View v) 
							{
								positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
								dialog.dismiss();
							}
						});
				}
			}
			else
			{
				// if no positive button just set the visibility to GONE
				layout.findViewById(R.id.sb_dialog_button1).setVisibility(View.GONE);
			}

			// Neutral 버튼 설정
			if (neutralButtonText != null)
			{
				((TextView) layout.findViewById(R.id.sb_dialog_button2)).setText(neutralButtonText);
				if (neutralButtonClickListener != null)
				{
					layout.findViewById(R.id.sb_dialog_button2)
						.setOnClickListener( new View.OnClickListener() 
						{
							public void onClick(View v) 
							{
								neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
								dialog.dismiss();
							}
						});
				}
			}
			else
			{
				// if no neutral button just set the visibility to GONE
				layout.findViewById(R.id.sb_dialog_button2).setVisibility(View.GONE);
			}

			// Negative 버튼 설정
			if (negativeButtonText != null)
			{
				((TextView) layout.findViewById(R.id.sb_dialog_button3)).setText(negativeButtonText);
				if (negativeButtonClickListener != null)
				{
					layout.findViewById(R.id.sb_dialog_button3)
						.setOnClickListener( new View.OnClickListener() 
						{
							public void onClick(View v) 
							{
								negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
								dialog.dismiss();
							}
						});
				}
			}
			else
			{
				// if no negative button just set the visibility to GONE
				layout.findViewById(R.id.sb_dialog_button3).setVisibility(View.GONE);
			}

			// 메시지 설정.
			if (message != null)
			{
				// set the message
				((TextView) layout.findViewById(R.id.sb_dialog_view_text)).setTextSize(20);
				if(SetCenterText)
				{
					((TextView) layout.findViewById(R.id.sb_dialog_view_text)).setGravity( Gravity.CENTER );
				}
				((TextView) layout.findViewById(R.id.sb_dialog_view_text)).setText(message);
			}
			else if (contentView != null)
			{
				// if no message set add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.sb_dialog_view_layout)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.sb_dialog_view_layout))
				.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layout.findViewById(R.id.sb_dialog_view_layout).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.line1).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.line2).setVisibility(View.GONE);
			}
			dialog.setCancelable(mbCancelable);
			return dialog;	
		}
	}

}
