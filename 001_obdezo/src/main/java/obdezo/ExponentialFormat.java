package obdezo;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * The first two characters of the parent's output are swapped for "10^". For example, pattern
 * "0E0" formats 1000 as "1E3", which becomes "10^3".
 */
public class ExponentialFormat extends DecimalFormat{
    public ExponentialFormat(String format){
        super(format);
    }
    
    @Override
    public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition){
        // The parent appends to the caller's result buffer, so only the appended number's first
        // two characters are replaced, and text already in the buffer stays.
        int start = result.length();
        return super.format(number, result, fieldPosition).replace(start, start + 2, "10^");
    }
    
    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition){
        int start = result.length();
        return super.format(number, result, fieldPosition).replace(start, start + 2, "10^");
    }
    
}
