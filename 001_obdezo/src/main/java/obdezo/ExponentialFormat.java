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
        // The parent appends to the caller's result buffer, so the delete below also trims that
        // buffer. A new buffer is returned.
        StringBuffer newString = super.format(number, result, fieldPosition);
        StringBuffer prefix = new StringBuffer("10^");
        return prefix.append(newString.delete(0, 2));
    }
    
    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition){
        StringBuffer newString = super.format(number, result, fieldPosition);
        StringBuffer prefix = new StringBuffer("10^");
        return prefix.append(newString.delete(0, 2));
    }
    
}
