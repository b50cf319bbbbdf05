/*
 * Background thread that reads an input stream line by line until it ends, discarding what it
 * reads, then prints a closing message tagged with its type label. It runs at minimum priority.
 * The optional output stream is never written to, but it is closed when the run finishes.
 */
package gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class ConsumeStream extends Thread
{
    private static final boolean DEBUG = true;

    /**
     * Label shown in each log line, e.g. "ConsumeStream err> Run Over" for type "err".
     */
    String mstrType;

    OutputStream mOs;

    InputStream mIs;

    public ConsumeStream(InputStream aIs, String astrType)
    {
        this(aIs, astrType, null);
    }

    public ConsumeStream(InputStream aIs, String astrType, OutputStream astrRedirect)
    {
        mIs = aIs;
        mstrType = astrType;
        mOs = astrRedirect;
    }

    @Override
    public void run()
    {
        setPriority(Thread.MIN_PRIORITY);
        String strLine = null;
        PrintWriter pw = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try
        {
            if (mOs != null)
            {
                // Closing this writer in the finally block also closes mOs.
                pw = new PrintWriter(mOs);
            }
            isr = new InputStreamReader(mIs);
            br = new BufferedReader(isr);
            strLine = null;
            // drain the stream, discarding its lines
            while ((strLine = br.readLine()) != null)
            {
            }
        } catch (IOException ioe)
        {
            // The finally block still runs, so the streams are closed and "Run Over" is printed
            // even after a read error.
            return;
        } finally
        {
            try
            {
                if (pw != null)
                {
                    pw.close();
                }
                if (isr != null)
                {
                    isr.close();
                }
                if (br != null)
                {
                    br.close();
                }
            } catch (IOException ioe2)
            {
            }

            log("Run Over"); // output the run over message

        }
    }

    public void log(String astr)
    {
        {
            System.out.println("ConsumeStream " + mstrType + "> " + astr);
        }
    }
}
