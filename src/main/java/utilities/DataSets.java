package utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DataSets{

	private File dataSetsFolder;
	private Map<String, List<String>> dataSets = new HashMap<String, List<String>>();	//Lines of each file read, by key
	private Random rand = new Random();

	public DataSets(File dataSetsFolder){
		this.dataSetsFolder = dataSetsFolder;
	}

	//Method returns a random line of the file <key>.txt, or null when there is no such file.
	public String getRecordFromDataSet(String key){
		// Each file is read at most once. A missing or unreadable file is cached as null, is not
		// retried, and returns null on every later call.
		if(!dataSets.containsKey(key)){
			File dataSetFile = new File(dataSetsFolder, key + ".txt");
			List<String> lines = null;
			try{
				if(dataSetFile.isFile())
					lines = Files.readAllLines(dataSetFile.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
			dataSets.put(key, lines);
		}
		List<String> lines = dataSets.get(key);
		if(lines == null)
			return null;
		// A data set file needs at least one line; an empty list makes nextInt(0) throw
		// IllegalArgumentException.
		return lines.get(rand.nextInt(lines.size()));
	}
}
