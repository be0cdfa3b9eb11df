/*
 * Splits an attribute string into trimmed parameters at a separator character, ':' by default,
 * after expanding bracketed define names from a table into their replacement text. Defines are
 * registered with newDefine and survive each setCurrent until reset clears them. setCurrent must
 * run before the typed getters and checks, which read its parameter list. Every error raises
 * BggException with the value, syntax and location from the latest setCurrent.
 */
package com.selnoro.libgdx.tools;

import com.selnoro.libgdx.bgg.BggException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AtributeParser
   {
    private final char OPEN_DEFINE = '[';
    private final char CLOSE_DEFINE = ']';
    private final char PARAM_SEPARATOR_DEFAULT = ':';
    /**
     * Define name to replacement text, shared by every later setCurrent until reset.
     */
    private HashMap<String, String> m_Define = new HashMap<String, String>();
    /**
     * Parameters from the most recent setCurrent call.
     */
    private ArrayList<String> m_Parameter = new ArrayList<String>();
    private String m_Value;
    private String m_Syntax;
    private String m_ClassTagError;
    private String m_LocationError;
    private char m_Separator;

    public AtributeParser()
      {
       m_Separator = PARAM_SEPARATOR_DEFAULT;
      }

    public AtributeParser(  char ai_ParamSeparator )
      {
       m_Separator = ai_ParamSeparator;
      }

    public void reset()
      {
       reset(PARAM_SEPARATOR_DEFAULT);
      }

    public void reset( char ai_ParamSeparator )
      {
       m_Define.clear();
       m_Parameter.clear();
       m_Separator = ai_ParamSeparator;
      }

    public void newDefine( String ai_Name, String ai_Replace )
      {
       m_Define.put(ai_Name, ai_Replace);
      }

    public void setCurrent(  String     ai_Value
                            , String     ai_Syntax
                            ,  String    ai_ClassTagError
                            ,  String    ai_LocationError
                            )
                     throws BggException
      {
       m_Value = ai_Value;
       m_Syntax = ai_Syntax;
       m_ClassTagError = ai_ClassTagError;
       m_LocationError = ai_LocationError;

       m_Parameter.clear();
       int nextPos;
       // Each pass starts just after the previous separator. "a:b" gives "a" and "b", ":a" gives
       // "" and "a", "a::b" keeps an empty middle parameter, and "a:" gives only "a" because the
       // loop ends once pos reaches the length. An empty value gives no parameters.
       for (int pos=0; pos <= ai_Value.length()-1; pos = nextPos + 1)
          {
           nextPos = ai_Value.indexOf(m_Separator, pos);
           if (nextPos < 0)
             {
              // Last segment, with no separator after it.
              m_Parameter.add(applyDefines(ai_Value.substring(pos)).trim());
              break;
             }
           // The string is split before defines are expanded, so a replacement containing the
           // separator does not add parameters.
           m_Parameter.add(applyDefines(ai_Value.substring(pos, nextPos)).trim());
          }
      }

    private String applyDefines( String ai_String )
                         throws BggException
       {
        String r = ai_String;

        while(true)
           {
            // The loop repeats until no '[' remains, so a replacement that contains another
            // bracketed name is expanded in turn.
            int posBeg = r.indexOf(OPEN_DEFINE);
            if (posBeg < 0)  return r;

            // Uses the first ']' in the whole string; in "a]b[c]" it lies before the '[', so it is
            // reported as unclosed.
            int posEnd = r.indexOf(CLOSE_DEFINE);
            if (posEnd <= posBeg)
              {
               // throwError always throws, so the lines below run only with a well-formed pair.
               throwError("Unclosed [ for " + r);
              }

            String defineId = r.substring(posBeg + 1, posEnd);
            String replace = m_Define.get(defineId);
            if (replace == null)
              {
               throwError("Unknow define " + defineId + " for " + r);
              }

            // Replaces every occurrence at once: with W defined as "10", "[W]x[W]" becomes
            // "10x10".
            r = r.replace(OPEN_DEFINE + defineId + CLOSE_DEFINE, replace);
           }
       }

    public int paramCount()
      {
       return m_Parameter.size();
      }

    public String getStringParam( int   ai_Index)
      {
       return m_Parameter.get(ai_Index);
      }

    public float getFloatParam(  int ai_Index)
                throws BggException
      {
       float r = 0f;
       String param = m_Parameter.get(ai_Index);
       try
         {
          r = Float.parseFloat(param);
         }
       catch(NumberFormatException e)
         {
          // throwError always throws, so r is returned only after a successful parse.
          throwError("Float expected in " + param);
         }
       return r;
      }

    public int getIntParam(  int ai_Index)
                throws BggException
      {
       int r = 0;
       String param = m_Parameter.get(ai_Index);
       try
         {
          r = Integer.parseInt(param);
         }
       catch(NumberFormatException e)
         {
          throwError("Int expected in " + param);
         }
       return r;
      }

    public static class Enum
      {
       public final String m_EnumString;
       /**
        * Read directly by getEnumParam through the enclosing class.
        */
       private final int m_EnumValue;

       public Enum( String ai_String,
                    int    ai_Value)
         {
          m_EnumString = ai_String;
          m_EnumValue = ai_Value;
         }
      }

    public int getEnumParam( int ai_Index, Enum ai_EnumValues[])
                throws BggException
      {
       String param = m_Parameter.get(ai_Index);
       for(int i = 0; i < ai_EnumValues.length; i++)
          {
           // Exact, case-sensitive match; with duplicate strings the first entry's value wins.
           if (ai_EnumValues[i].m_EnumString.equals(param))
             {
              return ai_EnumValues[i].m_EnumValue;
             }
          }
       throwError("Unknow enum value " + param);
       // Never reached, since throwError always throws.
       return -1;
      }

    public void checkStringParam( int ai_Index, String ai_Value )
                                     throws BggException
      {
       String param = m_Parameter.get(ai_Index);
       if (!param.equals(ai_Value))
          {
           throwError("Unexpected string value " + param + ", " + ai_Value + " expected.");
          }
      }

    public void checkParamCount( int ai_Count[])
                                     throws BggException
      {
       // Passes if the count equals any listed value, so {2, 3} accepts two or three parameters.
       boolean swOk = false;
       for (int i=0; i<ai_Count.length; i++)
          {
           if (paramCount() == ai_Count[i])
             {
              swOk = true;
              break;
             }
          }

       if (!swOk)
          {
           throwError("Unexpected param count " + paramCount() + ", " + Arrays.toString(ai_Count) + " expected.");
          }
      }

    public void checkParamCount( int ai_Count)
                                     throws BggException
      {
       if (paramCount() != ai_Count)
          {
           throwError("Unexpected param count " + paramCount() + ", " + ai_Count + " expected.");
          }
      }

    public String checkEnumParam( int ai_Index, String ai_EnumValues[])
                                     throws BggException
      {
       String param = m_Parameter.get(ai_Index);
       for(int i = 0; i < ai_EnumValues.length; i++)
          {
           if (ai_EnumValues[i].equals(param))
             {
              return param;
             }
          }
       throwError("Unknow enum value " + param);
       return null;
      }

    public void throwError( String ai_LocalError )
                   throws BggException
      {
       // Before any setCurrent call the context fields are null and show as "null" in the message.
       throw new BggException(m_ClassTagError + ":" + m_LocationError + " value=" + m_Value +
                              " syntax=" + m_Syntax + " , error " + ai_LocalError + ".");
      }

    public void throwSyntaxError()
                   throws BggException
      {
       throw new BggException(m_ClassTagError + ":" + m_LocationError + " value=" + m_Value +
                              " syntax=" + m_Syntax + " , syntax error.");
      }

   }
