/*
 * Grades a lab with one of two strategies chosen by lab type and turns the result into an XML
 * report string. createXML takes the per-device command maps from the strategy's GradingDAO and
 * derives a percentage score from the executed and expected command counts. It then writes the
 * five maps as sections of a DOM document and serialises it. Parser or transformer failures are
 * logged, and the returned string stays empty.
 */
package sim.grading;

import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import sim.command.show.Dtp;
import sim.grading.model.GradingDAO;

public class Grading {
    private final static Logger LOGGER = Logger.getLogger(Dtp.class.getName());
	private String labType;
	
	public Grading(String labType){
		this.labType=labType;
	}
	
	/**
	 * Grades the lab and builds the grading report
	 * @param mstrGradingFilePath Grading file path
	 * @return XML string with grading report
	 */
	public String createXML(String mstrGradingFilePath){
		// Only the lab type cli_no_config, in any letter case, uses NoConfigGrading; every other
		// value, including null, falls through to StandardGrading.
		GradingDAO gradingDAO;
		if("cli_no_config".equalsIgnoreCase(labType)){
			NoConfigGrading noConfigGrading =new NoConfigGrading();
			gradingDAO = noConfigGrading.gradeLab(mstrGradingFilePath);
		}else{
			StandardGrading standardGrading= new StandardGrading();
			gradingDAO = standardGrading.gradeLab(mstrGradingFilePath);	
		}
		Map<String, ArrayList<String>> executeList = gradingDAO.getExecutedCommands();
		Map<String, ArrayList<String>> missingList = gradingDAO.getMissingCommands();
		Map<String, ArrayList<String>> extraList = gradingDAO.getExtraCommands();
		Map<String, ArrayList<String>> userEnteredList = gradingDAO.getUserEnteredCommands();
		Map<String, ArrayList<String>> correctList = gradingDAO.getCorrectCommands();
		// Counts are summed over all devices: two devices with 2 and 1 executed commands give
		// executeCnt 3.
		int executeCnt =0;
		int correctCntr =0;
		try {
			if(executeList!=null){
				for(Map.Entry<String,ArrayList<String>> element : executeList.entrySet()){
					ArrayList<String> arrList = element.getValue();
					executeCnt += arrList.size();	
				}
			}
			if(correctList!=null){
				for(Map.Entry<String,ArrayList<String>> element : correctList.entrySet()){
					ArrayList<String> arrList = element.getValue();
					correctCntr += arrList.size();	
				}
			}	
		} catch (Exception e) {
            LOGGER.severe(e+e.getMessage());
			e.printStackTrace();
		}
		// Executed commands as a share of expected ones: 3 executed of 4 expected gives 75.0. With
		// no expected commands the division is by zero in floating point, which gives Infinity or
		// NaN rather than an exception.
		double score = executeCnt*100.0/correctCntr;
		// The pattern keeps at most two decimals and drops trailing zeros, so 66.666… becomes
		// "66.67" and 75.0 becomes "75".
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		String scoreFormat = decimalFormat.format(score);
		ArrayList arrList = null;
		List al = new ArrayList();
		al.add(missingList);
		al.add(executeList);
		al.add(extraList);
		al.add(userEnteredList);
		al.add(correctList);
		// Element names line up by index with the maps added to al above, so the two orders must
		// change together.
		String[] str = {"missingList", "executeList", "extraList", "userEnteredList", "correctList"};
		String gradeXML="";
		try{
			DocumentBuilder builder = null;
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("finalConfig");
			doc.appendChild(root);
			Attr studentScore = doc.createAttribute("studentScore");
			studentScore.setValue(scoreFormat);
			root.setAttributeNode(studentScore);
			if(al.size()!=0){
			for(int i =0;i<al.size();i++)	{	
				Element child1 = doc.createElement(str[i]);
				Element child2 = doc.createElement("devices");
				root.appendChild(child1);
				child1.appendChild(child2);
				// Each map becomes finalConfig/section/devices/device[@name]/command[@value]; an
				// entry whose command list is empty gets no device element at all.
				for(Map.Entry<String,List> element : ((Map<String,List>)al.get(i)).entrySet()){
					Element e = doc.createElement("device");
					Attr attr1 = doc.createAttribute("name");
					attr1.setValue(element.getKey());
					e.setAttributeNode(attr1);
					arrList = (ArrayList)element.getValue();
					if(arrList.size()!=0){
					for(int j=0;j<arrList.size();j++)					
					{
						Element e1 = doc.createElement("command");
						e.appendChild(e1);
						Attr attr2 = doc.createAttribute("value");
						attr2.setValue(arrList.get(j).toString());
						e1.setAttributeNode(attr2);
					}
					child2.appendChild(e);
				}
					

				}
			  }
			}
		    // A default identity transform writes the DOM as text into a StringWriter.
		    TransformerFactory transformerFactory = TransformerFactory.newInstance();
		    Transformer transformer = transformerFactory.newTransformer();
		    DOMSource source = new DOMSource(doc);
		    StreamResult result = new StreamResult(new StringWriter());
		    transformer.transform(source, result);
		    gradeXML = result.getWriter().toString();		    
		}
		catch(ParserConfigurationException pce){
            LOGGER.severe(pce+pce.getMessage());
			pce.printStackTrace();
		}
		catch(TransformerException tfe){
            LOGGER.severe(tfe+tfe.getMessage());
			tfe.printStackTrace();
		}
		return gradeXML;
		
	}
	
	/**
	 * Builds plain text with each device name on its own line followed by one line per command,
	 * skipping devices that have no commands.
	 */
	private String getCommandList(Map<String,ArrayList<String>> list){
		StringBuffer commands=new StringBuffer();
		ArrayList<String> arrList = null;
		for(Map.Entry<String,ArrayList<String>> element : list.entrySet()){
			arrList = element.getValue();
			if(arrList.size()!=0){
			commands.append(element.getKey()+"\n");
			for(int j=0;j<arrList.size();j++){
				commands.append(arrList.get(j).toString()+"\n");
			}
		}
		}
		return commands.toString();
	}

}
