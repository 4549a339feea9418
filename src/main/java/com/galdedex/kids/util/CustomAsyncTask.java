/*
 * Runs an IAsyncTask's doInBackground on a worker thread and delivers its ResponseResult back
 * through onReceiveData on the UI thread. A null result, or cancellation, becomes a synthetic
 * result with code -1, so the callback always hears back once. The execute overloads all go
 * through doExecute and may optionally register a runnable that fires when there is no result.
 */
package com.galdedex.kids.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.galdedex.kids.intface.IAsyncTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public class CustomAsyncTask extends AsyncTask<Void, Void, ResponseResult>{

	protected Activity mActivity; 
	protected IAsyncTask mAsyncTask;
	private Runnable mNoSuccessRunnable;

	private String mCustomAlertMessage = "请检查网络连接!";
	private static final String TAG = "CustomAsyncTask";
	
	private void setCustomAlertMessage(String message){
		mCustomAlertMessage = message;
	}
	
	public CustomAsyncTask(Activity activity, IAsyncTask task){
		 mActivity = activity;
		 mAsyncTask = task;
	}

	@Override
	protected ResponseResult doInBackground(Void... arg0) {
		ResponseResult result = null;
		if(mAsyncTask!=null){
			result = mAsyncTask.doInBackground(mActivity);
		}
		return result;
	}
	
	 

	@Override
	protected void onPostExecute(ResponseResult result) {
		super.onPostExecute(result);
		// A null result is treated as failure: the optional runnable runs first, then the callback
		// gets ResponseResult(-1, "", -1).
		if(result != null){

			if(mAsyncTask!=null){
				mAsyncTask.onReceiveData(mActivity, result);
			}
		}else{

			 if(mNoSuccessRunnable != null){
				mNoSuccessRunnable.run();
			 }
			if(mAsyncTask!=null){
				ResponseResult responseResult = new ResponseResult(-1, "", -1);
				mAsyncTask.onReceiveData(mActivity, responseResult);
			}
		}
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if(mAsyncTask!=null){
			ResponseResult error = new ResponseResult(-1, "用户取消", -1);
			mAsyncTask.onReceiveData(mActivity, error);
		}
		// Clearing the task drops the reference, so nothing more is delivered after cancellation.
		mAsyncTask = null;
	}
	public void setSerialExecutor(){
		try {
			// setDefaultExecutor is looked up by reflection. If that fails, the exception is
			// printed and the default executor stays in place.
			Method declaredMethod = CustomAsyncTask.class.getMethod("setDefaultExecutor", Executor.class);
			declaredMethod.invoke(null, AsyncTask.SERIAL_EXECUTOR);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	public void execute(){
		doExecute();
	}
	
	public void execute(String message){
		setCustomAlertMessage(message);
		doExecute();
	}
	
	public void execute(String message, Runnable noSuccessRunnable){
		mNoSuccessRunnable = noSuccessRunnable;
		setCustomAlertMessage(message);
		doExecute();
	}

	private void doExecute() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			// On Honeycomb and later, tasks run in parallel on the pool. The (Void[]) cast selects
			// AsyncTask's varargs execute rather than this class's no-arg overload. As with any
			// AsyncTask, an instance can start only once.
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
		}else{
			execute((Void[])null);
		}
	
	}
}
