/*
 * Measures, formats and deletes cache directories. getDirSize walks a directory tree summing file
 * lengths, and formatSize turns a byte count into text with two decimals and a 1024-based unit.
 * getFormattedDirSize chains those two. The clear methods hand the internal or external cache
 * directory to deleteRecursive, which removes children before their parent and then removes the
 * cache directory itself.
 */
package com.garrivex.util2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 指定目录大小，清除缓存文件
 */
public class CacheUtils {
	
    /**
     * Recursion happens once per subdirectory, and each level catches its own exceptions. A
     * failure, such as listFiles returning null for an unreadable directory, therefore stops only
     * that level, and the sizes counted so far still reach the parent.
     */
    public static long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        try
        {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                if (files[i].isDirectory())
                {
                    dirSize += getDirSize(files[i]); // 递归调用继续统计
                }
                else
                {
                    dirSize += files[i].length();
                }
            }
        }
        catch (Exception e)
        {
            // 出错时返回已统计的大小
            e.printStackTrace();
        }
        return dirSize;
    }
 
    /** 
     * 转换文件大小 
     */
    public static String formatSize(double fileS) {
        double KB_Int = 1024;
        double MB_Int = KB_Int * KB_Int;
        double GB_Int = MB_Int * KB_Int;
        double TB_Int = GB_Int * KB_Int;
        String fileSizeString = "";
        if (fileS < KB_Int)
        {
            fileSizeString = fileS + "Byte";
        }
        else if (fileS < MB_Int)
        {
        	 // Going through Double.toString makes BigDecimal round the shortest decimal text of
        	 // the quotient rather than its exact binary value.
        	 BigDecimal big = new BigDecimal(Double.toString(fileS/KB_Int));
          fileSizeString = big.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        else if (fileS < GB_Int)
        {
        	BigDecimal big = new BigDecimal(Double.toString(fileS/MB_Int));
          fileSizeString = big.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        else if (fileS < TB_Int)
        {
        	BigDecimal big = new BigDecimal(Double.toString(fileS/GB_Int));
          fileSizeString = big.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        else
        {
          BigDecimal big = new BigDecimal(fileS/TB_Int);
          fileSizeString = big.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
        return fileSizeString;
    }
 
    /**
     * 得到格式化后的目录大小
     */
    public static String getFormattedDirSize(File dir) throws Exception {
    	// The long byte count is widened to double for formatSize.
    	return formatSize(getDirSize(dir));
    }
 
    /**
     * 清除应用程序的文件缓存
     */
    public static void clearInternalCache(Context context){
        File f = context.getCacheDir();
        deleteRecursive(f);
    }
 
    /**
     * 清除应用程序的外部文件缓存
     */
    public static void clearExternalCache(Context context){
        // The external cache is touched only while external storage is mounted.
        // getExternalCacheDir can still return null, and deleteRecursive ignores a null file.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File f = context.getExternalCacheDir();
            deleteRecursive(f);
        }
    }
 
    /**
     * 递归删除
     */
    private static void deleteRecursive(File file){
        if(file == null||!file.exists()){
            return ;
        }
        if(file.isFile()){
            file.delete();
            return ;
        }
        else if(file.isDirectory()){
            File[] files = file.listFiles();
            // An empty directory, or one whose listing returned null, is deleted directly.
            if(files == null||files.length == 0){
                file.delete();
                return ;
            }
            // Children are removed first because File.delete fails on a non-empty directory.
            for(int i=0;i<files.length;i++){
                deleteRecursive(files[i]);
            }
            file.delete();
        }
    }
}
