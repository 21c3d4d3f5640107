// GeNA2 engine: GeneRank over the GeNA2Proto protocol on stdin and stdout.
// One item a line; every reply is flushed; nothing is written to stderr.
#include <cmath>
#include <cstdlib>
#include <iostream>
#include <map>
#include <sstream>
#include <string>
#include <vector>

using namespace std;

struct Link {
    int from;
    int to;
    double weight;
};

static vector<string> nodes;                      // network nodes, in order of first appearance
static map<string, int> node_index;
static vector<vector<string> > edges;             // source, interaction, target
static map<string, double> weights;               // edge id -> weight, for the next grank only
static map<string, double> node_values;           // node -> value, for the next grank only
static vector<string> seeds;
static bool directed = false;

static bool readLine(string &line) {
    if (!getline(cin, line))
        return false;
    if (!line.empty() && line[line.size() - 1] == '\r')
        line.erase(line.size() - 1);
    return true;
}

static void reply(const string &line) {
    cout << line << "\n";
    cout.flush();
}

// Reads lines up to the "$" line.
static vector<string> readBlock() {
    vector<string> lines;
    string line;
    while (readLine(line) && line != "$")
        lines.push_back(line);
    return lines;
}

static int addNode(const string &name) {
    map<string, int>::iterator it = node_index.find(name);
    if (it != node_index.end())
        return it->second;
    node_index[name] = nodes.size();
    nodes.push_back(name);
    return nodes.size() - 1;
}

static void readNetwork() {
    nodes.clear();
    node_index.clear();
    edges.clear();
    vector<string> lines = readBlock();
    for (size_t i = 0; i < lines.size(); i++) {
        vector<string> fields;
        stringstream ss(lines[i]);
        string field;
        while (getline(ss, field, '\t'))
            fields.push_back(field);
        if (fields.size() >= 3) {
            addNode(fields[0]);
            addNode(fields[2]);
            edges.push_back(fields);
        } else if (fields.size() == 1 && !fields[0].empty()) {
            addNode(fields[0]);
        }
    }
}

// Reads an attribute table (name line, "id = value" lines) into values; non-numeric values are
// skipped.
static void readTable(map<string, double> &values) {
    values.clear();
    vector<string> lines = readBlock();
    for (size_t i = 1; i < lines.size(); i++) {
        size_t eq = lines[i].rfind(" = ");
        if (eq == string::npos)
            continue;
        string text = lines[i].substr(eq + 3);
        char *end = 0;
        double value = strtod(text.c_str(), &end);
        if (end != text.c_str() && *end == '\0')
            values[lines[i].substr(0, eq)] = value;
    }
}

static void geneRank(const string &name, double beta, int runs) {
    size_t n = nodes.size();
    vector<Link> links;
    for (size_t e = 0; e < edges.size(); e++) {
        string id = edges[e][0] + " (" + edges[e][1] + ") " + edges[e][2];
        map<string, double>::iterator w = weights.find(id);
        Link link = {node_index[edges[e][0]], node_index[edges[e][2]], w == weights.end() ? 1.0 : w->second};
        links.push_back(link);
        if (!directed) {
            Link back = {link.to, link.from, link.weight};
            links.push_back(back);
        }
    }
    vector<double> out_weight(n, 0.0);
    for (size_t l = 0; l < links.size(); l++)
        out_weight[links[l].from] += links[l].weight;

    vector<double> p(n, 0.0);
    for (size_t s = 0; s < seeds.size(); s++) {
        map<string, int>::iterator it = node_index.find(seeds[s]);
        if (it == node_index.end())
            continue;
        map<string, double>::iterator v = node_values.find(seeds[s]);
        p[it->second] = (v == node_values.end()) ? 1.0 : fabs(v->second);
    }
    double sum = 0.0;
    for (size_t i = 0; i < n; i++)
        sum += p[i];
    if (sum > 0)
        for (size_t i = 0; i < n; i++)
            p[i] /= sum;

    vector<double> r = p;
    for (int k = 0; k < runs; k++) {
        vector<double> next(n);
        for (size_t i = 0; i < n; i++)
            next[i] = beta * p[i];
        for (size_t l = 0; l < links.size(); l++)
            if (out_weight[links[l].from] != 0)
                next[links[l].to] += (1 - beta) * r[links[l].from] * links[l].weight / out_weight[links[l].from];
        r = next;
    }

    cout.precision(17);
    cout << name << " (class=java.lang.Double)\n";
    for (size_t i = 0; i < n; i++)
        cout << nodes[i] << " = " << r[i] << "\n";
    cout << "$\n";
    weights.clear();
    node_values.clear();
}

int main() {
    reply("hello");
    string command;
    while (readLine(command)) {
        if (command == "read_network") {
            readNetwork();
        } else if (command == "read_weights") {
            readTable(weights);
        } else if (command == "read_noa") {
            readTable(node_values);
        } else if (command == "read_probes") {
            seeds = readBlock();
        } else if (command == "is_directed") {
            string flag;
            readLine(flag);
            directed = (flag == "1");
        } else if (command == "grank") {
            string name, beta, runs;
            readLine(name);
            readLine(beta);
            readLine(runs);
            geneRank(name, atof(beta.c_str()), atoi(runs.c_str()));
        } else {
            reply("unknown command: " + command);
            continue;
        }
        reply("ok");
    }
    return 0;
}
